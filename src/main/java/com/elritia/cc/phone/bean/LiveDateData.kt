/*
 * Pairs a code and date with HasLiveForDay items and the live entries returned.
 */
package com.elritia.cc.phone.bean

data class LiveDateData (
    val code: Int,
    val date: String?,
    val hasLiveForDay: List<HasLiveForDay>,
    val resp: List<LiveData>
)
