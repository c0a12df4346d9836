/*
 * Holds the details of one booking order: its contact and phone, booking code, venue and resource,
 * schedule, status and ticket count.
 */
package com.elritia.cc.phone.bean

/**
 * Property names mix snake_case and camelCase as written, and number is the only property that is
 * not nullable.
 */
data class OrderDetail(
    val address: String?,
    val booking_code: String?,
    val contact: String?,
    val create_time: String?,
    val end_date: String?,
    val end_time: String?,
    val file_root: String?,
    val number: Int,
    val order_id: String?,
    val phone: String?,
    val resName: String?,
    val reserve_status_dic: String?,
    val sponsor: String?,
    val start_date: String?,
    val start_time: String?,
    val venueName: String?,
    val order_date: String?,
    val open_time: String?,
)
