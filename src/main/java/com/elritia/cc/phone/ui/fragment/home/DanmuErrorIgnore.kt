/*
 * Exception handler that does nothing, swallowing every exception passed in.
 */
package com.elritia.cc.phone.ui.fragment.home

object DanmuErrorIgnore : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
    }
}
