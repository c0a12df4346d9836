/*
 * Four nullable strings bound by Jackson; extra keys from the server are ignored rather than
 * failing.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * A saved danmaku (barrage) line.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BarrageBean {
    var id: String? = null
    var text: String? = null
    var resId: String? = null
    var createTime: String? = null
}
