// Stand-in for Baidu speech's LogUtil (com.baidu.speech.utils): logs through android.util.Log.
package com.baidu.speech.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String message, String extra) {
        Log.i(tag, join(message, extra));
    }

    public static void e(String tag, String message, String extra) {
        Log.e(tag, join(message, extra));
    }

    private static String join(String message, String extra) {
        return extra == null || extra.isEmpty() ? String.valueOf(message) : message + " " + extra;
    }
}
