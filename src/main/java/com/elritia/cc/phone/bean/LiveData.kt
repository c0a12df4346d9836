/*
 * Describes one live resource; people is the only mutable field and defaults to zero.
 */
package com.elritia.cc.phone.bean

data class LiveData(
    val accessNum: String?,
    val poster: String?,
    val resId: Int,
    val resName: String?,
    val startTime: String?,
    val state: Int,
    var people: Int = 0
)
