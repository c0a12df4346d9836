/*
 * Holds a resource's name, poster, description and label text, all nullable, keyed by the non-null
 * resId.
 */
package com.elritia.cc.phone.bean

data class VenueVod(
    val resName: String?,
    val mediaPoster: String?,
    val resDesc: String?,
    val labelName: String?,
    val resId: Int
)
