/*
 * Payload for one calendar date: its live entries, the days that have live events, and the
 * request's code; each stays null if omitted.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarLivePage {
    var date: String? = null
        private set
    var resp: List<CalendarLiveData>? = null
        private set
    var hasLiveForDay: List<CalendarDay>? = null
        private set

    //请求的code
    var code: Int? = null
        private set

}
