package com.elritia.cc.phone.util

/**
 * Url helpers.
 */
object DataUtil {
    /** The url without blanks around it and without its query and fragment, e.g. "a/b.mp4?x=1" → "a/b.mp4". */
    @JvmStatic
    fun normalizeUrlPath(url: String?): String {
        val text = url?.trim() ?: return ""
        val end = text.indexOfAny(charArrayOf('?', '#')).let { if (it < 0) text.length else it }
        return text.substring(0, end)
    }
}
