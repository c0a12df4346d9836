/*
 * Describes one room in detail along with its RoomStore list. Unlike in VenueRoom, galleryful is
 * an Int here, and most text fields may be null.
 */
package com.elritia.cc.phone.bean

data class VenueRoomDetail(
    val area: String?,
    val venueOpenTime: String?,
    val lableNames: String?,
    val address: String?,
    val phone: String?,
    val galleryful: Int,
    val equipment: String?,
    val id: Int,
    val openTime: String?,
    val poster: String?,
    val roomName: String?,
    val storeList: List<RoomStore>
)
