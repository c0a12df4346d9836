/*
 * Holds one venue's data as a data class, so equals, hashCode, toString and copy are built from
 * every constructor property.
 */
package com.elritia.cc.phone.bean

/**
 * Only accessNum and isGuanZhu are var, so changing either changes equality and hashing;
 * venueResCount becomes 0 when the caller omits it.
 */
data class VenueEntity(
    var accessNum: String?,
    val activity: Activity?,
    val address: String?,
    val capacity: Any,
    val collectCount: Int,
    val conent: String?,
    val createTime: Long,
    val distance: String?,
    val fee: Any,
    val id: Int,
    val lableNames: String?,
    val latitude: String?,
    val longitude: String?,
    val name: String?,
    val openTime: String?,
    val orderNo: Any,
    val paths: List<Any>,
    val phone: String?,
    val poster: String?,
    val pubAreaId: String?,
    val venueLevel: Any,
    val venueType: String?,
    var isGuanZhu: String?,
    val venueResCount: Int = 0
)
