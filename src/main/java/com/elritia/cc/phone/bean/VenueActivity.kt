/*
 * Jackson-bound; startDate and endDate are kept as the server's text, and absent keys leave null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An activity of a home venue.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VenueActivity {
    var id: String? = null
    var name: String? = null
    var poster: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
