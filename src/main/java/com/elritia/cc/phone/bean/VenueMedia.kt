/*
 * Immutable media resource: nullable name, poster and description, plus a resId.
 */
package com.elritia.cc.phone.bean

data class VenueMedia(
    val resName: String?,
    val mediaPoster: String?,
    val resDesc: String?,
    val resId: Int
)
