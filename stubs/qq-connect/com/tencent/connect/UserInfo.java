// Stand-in for QQ Connect (com.tencent.connect): QQ user info needs Tencent's servers, so the request reports an error.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.postError(listener, "QQ user info is not available in this build");
    }
}
