// Stand-in for JPush Android (cn.jpush.android.api): no push channel is registered in this build.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    /** Intent extra holding a push message's extras as a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    /** The device was never registered with JPush: the id is empty. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
