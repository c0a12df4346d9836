package com.elritia.cc.phone.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the system page of this app's settings, where the user grants permissions.
 */
object PermissionPageManagement {
    @JvmStatic
    fun goToSetting(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }
}
