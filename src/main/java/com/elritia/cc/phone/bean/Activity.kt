/*
 * Holds an activity's name, address, dates, id and non-null poster.
 */
package com.elritia.cc.phone.bean

data class Activity(
    val activityName: String?,
    val address: String?,
    val endDate: String?,
    val id: Int,
    val startDate: String?,
    val poster: String
)
