/*
 * Holds one menu entry's title and drawable resource id, both with defaults.
 */
package com.elritia.cc.phone.ui.adapter

data class VenueMenu(var title:String="", var iconRes:Int=0)
