/*
 * Pairs one Vod with its LabelX tags immutably.
 */
package com.elritia.cc.phone.bean

data class HomeVod(
    val labels: List<LabelX>,
    val vod: Vod
)
