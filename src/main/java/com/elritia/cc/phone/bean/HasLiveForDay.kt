/*
 * Wraps one liveTime value, kept as an unparsed string.
 */
package com.elritia.cc.phone.bean

data class HasLiveForDay(val liveTime: String)
