/*
 * Holds one venue's details in an immutable data class: location, contact and text fields, plus
 * lists of activities, rooms, lives, media and images, each with its own size count.
 */
package com.elritia.cc.phone.bean

/**
 * Most text fields may be null, but lableNames may not; ampm, orderDate and week are typed Any, so
 * readers must check or cast them.
 */
data class VenueDetail(
    val activityList: List<ActivityEntity>,
    val activitySize: Int,
    val venueRoomList: List<VenueRoom>,
    val address: String?,
    val ampm: Any,
    val appQrCodeUrl: String?,
    val area: String?,
    val canOrder: Int,
    val capacity: String?,
    val firstMedia: String?,
    val id: Int,
    val isCollect: Boolean,
    val latitude: Double,
    val liveList: List<VenueLive>,
    val liveSize: Int,
    val longitude: Double,
    val mediaList: List<VenueMedia>,
    val mediaSize: Int,
    val name: String?,
    val openTime: String?,
    val orderDate: Any,
    val phone: String?,
    val poster: String?,
    val qrCodeUrl: String?,
    val tip: String?,
    val venueDesc: String?,
    val venueImgs: List<VenueImg>,
    val venueRank: Int,
    val venueUse: String?,
    val vrUrl: String?,
    val week: Any,
    val lableNames:String
)
