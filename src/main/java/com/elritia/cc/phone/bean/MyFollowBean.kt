package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A followed user or a user search hit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MyFollowBean {
    var id: String? = null
    var userId: String? = null
    var userName: String? = null
    var username: String? = null
    var userIcon: String? = null
    var header: String? = null
    var mobile: String? = null
    var user_mobile: String? = null
    var isGuanz: String? = null
    var fansCount: String? = null
    var guanzCount: String? = null
    var praiseCount: String? = null
    var followState: Int? = null
}
