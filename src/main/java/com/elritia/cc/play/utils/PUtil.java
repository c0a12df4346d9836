package com.elritia.cc.play.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/** Player helpers: whether an activity is on top, and the player's saved switches. */
public class PUtil {
    private static final String PREFS = "player_prefs";

    /** True when the activity is the top one of its task and is not finishing. */
    public static boolean isTopActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) return false;
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return activity.hasWindowFocus();
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) return activity.hasWindowFocus();
        ComponentName top = tasks.get(0).topActivity;
        return top != null && activity.getClass().getName().equals(top.getClassName());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
