/*
 * Jackson-bound booking row in which every value, including reserveNum and reserveStatus, arrives
 * as a nullable string. Callers therefore compare or parse text.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * One of my bookings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MyOrder {
    var orderId: String? = null
    var resName: String? = null
    var address: String? = null
    var createTime: String? = null
    var posterImgPath: String? = null
    var reserveNum: String? = null
    var reserveStatus: String? = null
    var resourceTypeDic: String? = null
    var resId: String? = null
}
