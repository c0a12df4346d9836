/*
 * Requests a month's live or activity calendar entries for the current user. Both methods split
 * the given timestamp into year, month and day strings with toTime and add InfoBiz.userId. They
 * send the map to HttpUrls.apiBaseUrl through getContent and map the whole reply into
 * CalendarLiveReturn, giving null if parsing throws.
 */
package com.elritia.cc.phone.biz

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.welberel.library_base.util.toTime
import com.elritia.cc.phone.bean.CalendarLiveReturn
import com.elritia.cc.phone.network.HttpUrls

object CalendarPageBiz {


    fun getCalendarLiveList(timeInMillis: Long): CalendarLiveReturn ? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()

        params["apiKey"] = "api_post_getLiveForMonth"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Year, month and day all come from the same timeInMillis, formatted with the patterns
        // yyyy, MM and dd.
        params["year"] = timeInMillis.toTime("yyyy")
        params["month"] = timeInMillis.toTime("MM")
        params["day"] = timeInMillis.toTime("dd")
        params["userId"] = InfoBiz.userId
        // The network call sits outside the try, so an exception it throws reaches the caller
        // instead of becoming null.
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), CalendarLiveReturn::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Same request shape and result type as getCalendarLiveList; only the apiKey differs, so both
     * lists are read through CalendarLiveReturn.
     */
    fun getCalendarActivityList(timeInMillis: Long): CalendarLiveReturn ? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()

        params["apiKey"] = "api_get_getActivityForMonth"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["year"] = timeInMillis.toTime("yyyy")
        params["month"] = timeInMillis.toTime("MM")
        params["day"] = timeInMillis.toTime("dd")
        params["userId"] = InfoBiz.userId
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), CalendarLiveReturn::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
