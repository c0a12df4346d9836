/*
 * Immutable response of integer code, non-null BannerData payload and message.
 */
package com.elritia.cc.phone.bean

data class LiveBannerEntity(
    val returnCode: Int,
    val returnData: BannerData,
    val returnMsg: String
)
