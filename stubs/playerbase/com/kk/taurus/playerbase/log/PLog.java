// Stand-in for PlayerBase: logging.
package com.kk.taurus.playerbase.log;

import android.util.Log;

public class PLog {
    public static boolean LOG_OPEN = false;

    public static void d(String tag, String msg) { if (LOG_OPEN) Log.d(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { if (LOG_OPEN) Log.w(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg) { if (LOG_OPEN) Log.e(tag, String.valueOf(msg)); }
}
