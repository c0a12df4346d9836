package com.elritia.cc.phone.util

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.UriUtils

/**
 * The file path of what a picker returned (its data uri); content that is not a plain file is
 * copied into the app's cache first. Null when the intent carries nothing readable.
 */
object UriHelp {
    @JvmStatic
    fun getPathFromIntent(context: Context, data: Intent?): String? {
        val uri = data?.data ?: data?.clipData?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.uri ?: return null
        if (uri.scheme == "file") return uri.path
        return try {
            UriUtils.uri2File(uri)?.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
