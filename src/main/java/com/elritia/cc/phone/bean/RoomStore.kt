/*
 * Immutable record tied to an activity room by activity_room_id. Its non-null fields have no
 * defaults, so each must be given at construction.
 */
package com.elritia.cc.phone.bean

data class RoomStore(
    val date: String?,
    val start_time: String?,
    val creator: String?,
    val update_time: String?,
    val week: Int,
    val bookable_num: Int,
    val create_time: Long,
    val activity_room_id: Int,
    val total_num: Int,
    val end_time: String?,
    val id: Int,
    val status_dic: String,
)
