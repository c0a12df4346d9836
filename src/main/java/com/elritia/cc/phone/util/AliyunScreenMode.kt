package com.elritia.cc.phone.util

/**
 * The player's screen mode: small (in the page) or full screen.
 */
enum class AliyunScreenMode {
    Small, Full
}
