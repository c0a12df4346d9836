package com.elritia.cc.phone.ui.activity.live

/**
 * A task that does nothing, for places that need a () -> Unit where no work should run.
 */
internal object LiveBrowsePeopleTask : () -> Unit {
    // Intentionally does nothing.
    override fun invoke() {
    }
}
