// Stand-in for Lebo/hpplay's DeviceUtil (com.hpplay.common.utils): this device's id.
package com.hpplay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceUtil {
    private DeviceUtil() {
    }

    /** The device's ANDROID_ID; where the system gives none, a random id kept in this app's preferences. */
    public static String getAID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        SharedPreferences prefs = context.getSharedPreferences("hpplay_device", Context.MODE_PRIVATE);
        id = prefs.getString("aid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("aid", id).apply();
        }
        return id;
    }
}
