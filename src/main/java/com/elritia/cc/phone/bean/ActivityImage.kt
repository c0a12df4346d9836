/*
 * Pairs a required file_root with an optional img_desc text; only img_desc may be null.
 */
package com.elritia.cc.phone.bean

data class ActivityImage(
    val img_desc: String?,
    val file_root: String
)
