/*
 * Jackson fills these nullable strings by matching JSON keys to property names, and createTime is
 * kept as text.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A comment under a live.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveCommentBean {
    var id: String? = null
    var nickName: String? = null
    var icon: String? = null
    var createTime: String? = null
    var chatContent: String? = null
}
