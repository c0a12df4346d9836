/*
 * getTotalCacheSize adds up the sizes of all files under the internal cache folder and, when
 * external storage is mounted, the external one, then formats the byte count with formatSize.
 * clearAllCache deletes the contents of those same folders but keeps the folders themselves.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.os.Environment
import java.io.File
import java.math.BigDecimal

/**
 * The app's caches (internal and external cache folders): their size as text, and clearing them.
 */
object DataCleanManager {

    @JvmStatic
    fun getTotalCacheSize(context: Context?): String {
        // A null context or a missing folder counts as 0 bytes.
        var size = folderSize(context?.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            size += folderSize(context?.externalCacheDir)
        }
        return formatSize(size.toDouble())
    }

    @JvmStatic
    fun clearAllCache(context: Context?) {
        deleteChildren(context?.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            deleteChildren(context?.externalCacheDir)
        }
    }

    private fun deleteChildren(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        // Recurses into subfolders. A folder whose listFiles gives null counts as 0.
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    /** For example 0 → "0K", 1536 → "1.5KB", 3 145 728 → "3MB". */
    @JvmStatic
    fun formatSize(size: Double): String {
        val kb = size / 1024
        // Anything under 1024 bytes, such as 1023, gives "0K".
        if (kb < 1) return "0K"
        val units = listOf("KB", "MB", "GB", "TB")
        var value = kb
        var unit = 0
        // The loop stops at TB, so larger sizes stay in TB with a bigger number.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        // Rounds to two decimals, half up, and drops trailing zeros, so 2.999 MB becomes "3MB".
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit]
    }
}
