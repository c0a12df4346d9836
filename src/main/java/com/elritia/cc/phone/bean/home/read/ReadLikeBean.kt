/*
 * Holds one liked read-section resource as a plain mutable class with a no-argument constructor
 * and every property starting at null or zero; it is not a data class, so instances compare by
 * identity.
 */
package com.elritia.cc.phone.bean.home.read

class ReadLikeBean {
    var LiveState: String? = null
    /**
     * A Long, unlike the Int counters below, so larger access counts fit.
     */
    var access_num: Long = 0
    var activityEndDate: String? = null
    var activityStartDate: String? = null
    var activityStatus: String? = null
    var before_play_url: String? = null
    var categoryId = 0
    var categoryName: String? = null
    var labelName: String? = null
    var liveDesc: String? = null
    var liveDescPic: String? = null
    var liveUrl: String? = null
    var play_back_url: String? = null
    var poster: String? = null
    var publishTime: String? = null
    var resName: String? = null
    var resourceId = 0
    var resource_type_dic: String? = null
    var starAward_access_num = 0
    var topicAppUrl: String? = null
    var topicPcUrl: String? = null
    var total_praise = 0
    var venueName: String? = null
}
