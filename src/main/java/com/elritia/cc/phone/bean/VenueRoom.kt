/*
 * Describes a venue room. Every text field may be null except contacts, and galleryful is kept as
 * a String.
 */
package com.elritia.cc.phone.bean

data class VenueRoom(
    val id: Int,
    val venueId: Int,
    val phone: String?,
    val venueName: String?,
    val area: String?,
    val galleryful: String?,
    val poster: String?,
    val resStatus: String?,
    val roomName: String?,
    val contacts: String
)
