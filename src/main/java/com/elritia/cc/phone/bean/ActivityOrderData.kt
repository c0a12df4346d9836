/*
 * Bundles an OrderConfirmInfo with a UserInfo; neither field may be null.
 */
package com.elritia.cc.phone.bean

data class ActivityOrderData(
    val activityOrderConfirmInfo: OrderConfirmInfo,
    val userInfo: UserInfo
)
