/*
 * Holds one recommended resource deserialized by Jackson, which skips unknown keys. Every field is
 * a nullable String that defaults to null, so any key missing from the JSON stays null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Recommend {
    var detailId : String ? = null
    var logicSourceId : String ? = null
    var labelName : String ? = null
    var poster : String ? = null
    var publishAppUrl : String ? = null
    var publishTime : String ? = null
    var topicPcUrl : String ? = null
    var topicAppUrl : String ? = null
    var pcPoster : String ? = null
    var name : String ? = null
    var resDesc : String ? = null
    var userName : String ? = null
    /**
     * Counts such as this one and orderNo arrive as text, so parse them before comparing them as
     * numbers.
     */
    var accessNum : String ? = null
    var orderNo : String ? = null
    var venueOpenTime : String ? = null
    var venueName : String ? = null
    var venueAddress : String ? = null
    var resType : String ? = null
    var state : String ? = null
    var bookSourceVenue : String ? = null

    // Java-style getters, as the venue VR list calls them.
    @JvmName("javaGetDetailId") fun getDetailId(): String? = detailId
    /**
     * The JvmName renaming stops this function clashing with the property's own JVM getter, which
     * has the same signature.
     */
    @JvmName("javaGetLogicSourceId") fun getLogicSourceId(): String? = logicSourceId
    @JvmName("javaGetPublishAppUrl") fun getPublishAppUrl(): String? = publishAppUrl
    @JvmName("javaGetResType") fun getResType(): String? = resType
}
