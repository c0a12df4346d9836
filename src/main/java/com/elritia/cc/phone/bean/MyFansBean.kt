/*
 * Mutable Jackson bean for one fan entry; unknown keys are ignored, and the Int counters default
 * to 0 when absent.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class MyFansBean {
    var userId: String? = null
    var userIcon: String? = null
    var username: String? = null
    var user_mobile: String? = null
    var fansNum: Int = 0
    var followState: Int = 0
    var likeUgcNum: Int = 0
    var userLikeNum: Int = 0
}
