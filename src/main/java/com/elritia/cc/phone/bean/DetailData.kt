/*
 * Pairs one non-null ServerDetail with a non-null list of ServerDetailImg entries.
 */
package com.elritia.cc.phone.bean

data class DetailData(
    val cultureOrderdishes: ServerDetail,
    val cultureOrderdishesImgs: List<ServerDetailImg>
)
