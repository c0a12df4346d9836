// Stand-in for PlayerBase: holds the application context given to PlayerLibrary.init.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class AppContextAttach {
    private static Context appContext;

    public static void attachApplicationContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return appContext;
    }
}
