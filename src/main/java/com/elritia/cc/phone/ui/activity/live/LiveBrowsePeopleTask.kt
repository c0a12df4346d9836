/*
 * A function object whose invoke does nothing.
 */
package com.elritia.cc.phone.ui.activity.live

object LiveBrowsePeopleTask : () -> Unit {
    override fun invoke() {
    }
}
