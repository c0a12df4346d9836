/*
 * Carries the hot-city reply: a code, a message and a nullable list of cities.
 */
package com.elritia.cc.phone.bean

import com.elritia.cc.library_citypicker.model.City

class HotCityResponse(
    val returnCode: Int,
    val returnMsg: String,
    val returnData: List<City>?
)
