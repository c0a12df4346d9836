// Stand-in for QQ Connect (com.tencent.tauth): the QQ sign-in service is not part of this build, so login reports an error through its listener.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code reported when QQ sign-in is asked for. */
    public static final int ERROR_UNAVAILABLE = -1;
    static final String UNAVAILABLE_MESSAGE = "QQ登录不可用";

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** No QQ app or web sign-in is reachable here: the listener gets onError on the main thread. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        postError(listener, "QQ Connect SDK is not included in this build");
        return ERROR_UNAVAILABLE;
    }

    /** login starts no activity, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** Reports the service as unavailable to listener, later on the main thread. */
    public static void postError(final IUiListener listener, final String detail) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                listener.onError(new UiError(ERROR_UNAVAILABLE, UNAVAILABLE_MESSAGE, detail));
            }
        });
    }
}
