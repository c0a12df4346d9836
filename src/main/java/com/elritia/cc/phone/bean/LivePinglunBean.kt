package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A chat message (comment or gift) in a live room.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LivePinglunBean {
    var id: String? = null
    var nickName: String? = null
    var icon: String? = null
    var createTime: String? = null
    var chatContent: String? = null
    var giftImg: String? = null
    var userId: String? = null
    var type: Int? = null
}
