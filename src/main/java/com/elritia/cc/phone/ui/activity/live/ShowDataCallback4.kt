package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.BrowsePeopleBean
import kotlin.jvm.internal.Ref

/**
 * The live room's timer task while a live is running: refreshes the viewer count (BrowseTask, then
 * BrowseResultCallback) and merges new comments into the comment list (PinglunResultCallback).
 */
class ShowDataCallback4(val activity: LiveNewDetailActivity) : () -> Unit {
    override fun invoke() {
        val browseBean = Ref.ObjectRef<BrowsePeopleBean?>()
        createObservable(BrowseTask(this, browseBean)).bind(activity, BrowseResultCallback(this, browseBean))
        activity.mViewModel?.livePinglun(activity.liveId, PinglunResultCallback(this))
    }
}
