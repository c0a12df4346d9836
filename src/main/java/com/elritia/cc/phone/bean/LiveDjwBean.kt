/*
 * Mutable holder for live resource fields, built with its no-argument constructor and filled
 * through setters; each field starts null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveDjwBean {
    var accessNum: String? = null
    var accessNumStr: String? = null
    var create_time: String? = null
    var linkedResId: String? = null
    var liveAccessNum: String? = null
    var liveEndTime: String? = null
    var liveStartTime: String? = null
    var liveState: String? = null
    var order_no: String? = null
    var poster: String? = null
    var resId: Int? = null
    var resName: String? = null
    var resourceTypeDic: String? = null
    var subTitle: String? = null
    var totalPraise: String? = null
}
