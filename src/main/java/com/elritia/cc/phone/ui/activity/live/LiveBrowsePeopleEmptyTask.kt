package com.elritia.cc.phone.ui.activity.live

/**
 * No-op timer task, for wherever a () -> Unit is required.
 */
object LiveBrowsePeopleEmptyTask : () -> Unit {
    // Intentionally does nothing
    override fun invoke(){
    }
}
