/*
 * Helpers for list media: one formats a millisecond timestamp as a date-time string, one grabs a
 * local video frame as a Bitmap, and one loads a remote video cover into an ImageView through
 * Glide. The cover loader picks one of two frame-grab query suffixes from the URL's host fragment.
 * Failures in the first two are printed and turned into an empty string or null, not thrown.
 */
package com.elritia.cc.phone.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 时间戳转换成时间
     *
     * @param timestampString 时间戳
     * @return 时间
     */
    public static String getTimeFromTimestamp(long timestampString) {
        try {
            // The pattern is built per call, so the text uses the device's default time zone; for
            // example 0 becomes 1970-01-01 in UTC but can differ locally.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = formatter.format(new Date(timestampString));
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            // The time argument is in microseconds, so this asks for the frame nearest the very
            // start of the video.
            bitmap = retriever.getFrameAtTime(1);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs even after a failed setDataSource, so the retriever's native resources are
                // freed on every path.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    public static void loadCover(ImageView imageView, String url) {
        // Null or empty URLs leave the ImageView untouched, so it keeps whatever image it had.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //这里进行裁剪
        String videoPath = DataUtil.normalizeUrlPath(url);
        // The test is on the raw url, but the suffix goes onto the normalized path; both branches
        // ask for a 690x530 JPEG frame with 10px rounded corners.
        if (url.indexOf("wenhuabu-media.obs.cn-north-4") >= 0 || url.indexOf("imgbos.culturedc.cn") >= 0) {
            videoPath = videoPath +
                    "?vframe/jpeg/offset/2/w/690/h/530";
            Glide.with(imageView.getContext())
                    .load(videoPath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(imageView);
        } else {
            videoPath = videoPath +
                    "?spm=a2c4g.11186623.2.1.yjOb8V&x-oss-process=video/snapshot,t_14000,f_jpg,w_690,h_530,m_fast";
            Glide.with(imageView.getContext())
                    .load(videoPath)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(imageView);
        }
    }


}
