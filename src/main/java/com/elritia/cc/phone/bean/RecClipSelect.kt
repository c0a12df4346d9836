/*
 * Immutable id, name and poster triple; only res_name may be null.
 */
package com.elritia.cc.phone.bean

data class RecClipSelect(
        val id: Int,
        val res_name: String?,
        val poster: String
)
