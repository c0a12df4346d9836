/*
 * Wraps one optional Int color value, which is null unless one is given.
 */
package com.elritia.cc.phone.bean

data class Home_Home_Color(val color: Int? = null)
