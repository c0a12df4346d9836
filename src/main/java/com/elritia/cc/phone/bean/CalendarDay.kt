/*
 * One calendar day's live and activity times; count stays null, not 0, when the JSON omits it.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class CalendarDay {
    var liveTime //直播时间
            : String? = null
        private set
    var count: Int? = null
        private set
    var activityTime //活动时间
            : String? = null
        private set
}
