package com.elritia.cc.phone.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * A stable id for this device: the ANDROID_ID, or when that is missing (or the one value many old
 * devices share) a random id made once and kept in the app's preferences.
 */
object DeviceIdUtil {
    private const val PREFS = "device_id"
    private const val KEY = "uuid"
    private const val BROKEN_ANDROID_ID = "9774d56d682e549c"

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String {
        val androidId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            null
        }
        if (!androidId.isNullOrBlank() && androidId != BROKEN_ANDROID_ID) return androidId
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().replace("-", "").also {
            prefs.edit().putString(KEY, it).apply()
        }
    }
}
