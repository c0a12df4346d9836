/*
 * Bundles one venue with its labels, activities and images immutably.
 */
package com.elritia.cc.phone.bean

data class HomeVenue(
    val labels: List<Label>,
    val venue: Venue,
    val venueActivity: List<VenueActivity>,
    val venueImgs: List<VenueImg>
)
