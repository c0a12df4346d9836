/*
 * Holds one online book; only author and fileRoot may be null.
 */
package com.elritia.cc.phone.bean

data class OnlineBook (
        val author: String?,
        val fileRoot: String?,
        val id: Int,
        val name: String
)
