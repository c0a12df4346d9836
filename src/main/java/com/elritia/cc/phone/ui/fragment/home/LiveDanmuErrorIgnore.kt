/*
 * Live danmu error handler that ignores whatever exception it is given.
 */
package com.elritia.cc.phone.ui.fragment.home

object LiveDanmuErrorIgnore : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
    }
}
