// Stand-in for azhon AppUpdate 3.x: hands the apk url to Android's DownloadManager, which downloads it into the app's external Download folder with a notification.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

public class DownloadManager {
    private static DownloadManager instance;
    private final Context context;
    private String apkUrl;
    private String apkName = "update.apk";
    private int smallIcon;
    private long downloadId = -1;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) instance = new DownloadManager(context);
        return instance;
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public String getApkUrl() { return apkUrl; }
    public String getApkName() { return apkName; }
    public int getSmallIcon() { return smallIcon; }
    public long getDownloadId() { return downloadId; }

    /**
     * Unlike the library, which downloads through its own service and can show an update dialog
     * first, this stub only enqueues one request with the platform's DownloadManager.
     */
    public void download() {
        if (TextUtils.isEmpty(apkUrl)) {
            Log.e("AppUpdate", "apkUrl is empty");
            return;
        }
        try {
            android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            if (dm == null) return;
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(apkUrl));
            request.setTitle(apkName);
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkName);
            downloadId = dm.enqueue(request);
        } catch (RuntimeException e) {
            Log.e("AppUpdate", "download failed", e);
        }
    }

    public void cancel() {
        if (downloadId < 0) return;
        android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm != null) dm.remove(downloadId);
        downloadId = -1;
    }

    public void release() {
        instance = null;
    }
}
