/*
 * Holds bookable and total counts for one venue on one orderDate, tagged with an ampm value.
 */
package com.elritia.cc.phone.bean

data class VenueTicket(
    val bookableNum: Int,
    val ampm: Int,
    val totalNum: Int,
    val venueId: Int,
    val orderDate: String
)
