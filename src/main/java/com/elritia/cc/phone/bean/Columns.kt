/*
 * Immutable wrapper around one required, non-null file_root string that has no default value.
 */
package com.elritia.cc.phone.bean

data class Columns(
    val file_root: String
)
