/*
 * Wraps a single non-null res_class string as an immutable value record.
 */
package com.elritia.cc.phone.bean

data class ResClass(
    val res_class: String
)
