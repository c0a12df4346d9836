/*
 * Carries a live room's current viewer count, held as a string, and its stream URL.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class BrowsePeopleBean : BaseBean<BrowsePeopleBean>() {

    var nowPeople //直播间实时浏览人数
            : String? = null
    var liveUrl :String? = null
}
