/*
 * Fetches the visitor count for the activity's liveId and stores it in the shared Ref that
 * BrowseResultCallback reads, so this task must finish before that callback runs.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.BrowsePeopleBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import kotlin.jvm.internal.Ref

/**
 * 围观人数
 */
internal class BrowseTask(
    private val callback: ShowDataCallback4,
    private val browseBean: Ref.ObjectRef<BrowsePeopleBean?>
) : () -> Boolean {

    override fun invoke(): Boolean {
        val task = createFutureTask { LiveListBiz.liveBrowse(callback.activity.liveId) }
        // get() waits for the fetch result, and the value is stored before true is returned.
        browseBean.element = task.get()
        return true
    }

}
