package com.elritia.cc.phone.util

/**
 * Input checks of the account screens.
 */
object RegexUtil {
    /**
     * Password rules by user type. Type 1 (personal): 8-20 characters with at least three of
     * upper-case letters, lower-case letters, digits and special characters. Other types
     * (organisations): 12-20 characters with all four kinds. Spaces are never allowed.
     */
    @JvmStatic
    fun checkPwd(type: Int, pwd: String?): Boolean {
        if (pwd == null || pwd.any { it.isWhitespace() }) return false
        val upper = pwd.any { it in 'A'..'Z' }
        val lower = pwd.any { it in 'a'..'z' }
        val digit = pwd.any { it in '0'..'9' }
        val special = pwd.any { !it.isLetterOrDigit() }
        return if (type == 1) {
            pwd.length in 8..20 && listOf(upper, lower, digit, special).count { it } >= 3
        } else {
            pwd.length in 12..20 && upper && lower && digit && special
        }
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun isMobileSimple(mobile: CharSequence?): Boolean =
        mobile != null && Regex("^1\\d{10}$").matches(mobile)
}
