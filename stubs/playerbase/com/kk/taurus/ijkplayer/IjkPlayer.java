// Stand-in for PlayerBase's ijk decoder plan: no native decoder here, init only records the context.
package com.kk.taurus.ijkplayer;

import android.content.Context;

import com.kk.taurus.playerbase.config.AppContextAttach;

public class IjkPlayer {
    public static final int PLAN_ID = 100;

    public static void init(Context context) {
        if (AppContextAttach.getApplicationContext() == null) AppContextAttach.attachApplicationContext(context);
    }
}
