/*
 * Holds one calendar entry as bound by Jackson; unknown JSON keys are skipped and absent ones
 * leave null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One live or activity in the home calendar.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarLiveData {
    var accessNum: String? = null
    var collectFlag: String? = null
    var poster: String? = null
    var resId: String? = null
    var resName: String? = null
    var startTime: String? = null
    /**
     * Nullable, so a missing state stays null rather than 0.
     */
    var state: Int? = null
    var venueId: String? = null
    var venueImg: String? = null
    var venueName: String? = null
}
