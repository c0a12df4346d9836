/*
 * Wraps a single non-null file_root string in a data class.
 */
package com.elritia.cc.phone.bean

data class VenueImg(val file_root: String)
