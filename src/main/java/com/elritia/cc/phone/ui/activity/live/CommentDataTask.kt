/*
 * Fetches one page of live comments and hands the result back through a shared reference,
 * returning true once it has been stored.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveCommentListBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import java.util.concurrent.FutureTask
import kotlin.jvm.internal.Ref

class CommentDataTask(
    private val pageNumber: Int,
    private val liveId: String,
    private val commentBean : Ref.ObjectRef<LiveCommentListBean>
    ) : () -> Boolean {
    override fun invoke(): Boolean {
        val getCommentListDataTask: FutureTask<LiveCommentListBean> = createFutureTask { LiveListBiz.getLiveCommentData(pageNumber, liveId) }
        // get() blocks until the request finishes; if it fails, the exception propagates and the
        // reference keeps its old value.
        commentBean.element = getCommentListDataTask.get()
        return true
    }

}
