/*
 * Immutable pairing of an Int image source with a display name.
 */
package com.elritia.cc.phone.bean

data class NavigationBean (
    val imageSrc: Int, val name: String
)
