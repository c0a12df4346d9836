// Stand-in for PlayerBase: library set-up; keeps the application context.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    public static void init(Context context) {
        AppContextAttach.attachApplicationContext(context);
    }
}
