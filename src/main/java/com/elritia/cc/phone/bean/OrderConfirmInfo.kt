/*
 * Describes an activity on the order confirmation step: its name, image, place, sponsor, start and
 * end schedule, and its ticket limit and remaining tickets.
 */
package com.elritia.cc.phone.bean

data class OrderConfirmInfo(
    val activityId: Int,
    val activityImg: String?,
    val activityName: String?,
    val address: String?,
    val endDate: String?,
    val endTime: String?,
    val maxNum: Int,
    val sponsor: String?,
    val startDate: String?,
    val startTime: String?,
    val surplusTicket: Int
)
