/*
 * Immutable dictionary entry; only its three text fields may be null.
 */
package com.elritia.cc.phone.bean

data class PlatformCategory(
    val dic_id: String?,
    val dic_type: String?,
    val dic_value: String?,
    val id: Int,
    val order_no: Int,
    val status: Int
)
