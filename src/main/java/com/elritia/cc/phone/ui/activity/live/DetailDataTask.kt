/*
 * Runs a single detail fetch and hands the bean back through a shared Ref, not the return value,
 * which is always true and only marks completion.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveNewDetailBean
import kotlin.jvm.internal.Ref

// 加载直播详情，结果写入传入的引用
class DetailDataTask(
    val activity: LiveNewNewDetailActivity,
    private val liveDetailBean: Ref.ObjectRef<LiveNewDetailBean>
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        val detailTask = createFutureTask(DetailDataListTask(this))

        // get() waits until DetailDataListTask has returned, so this call lasts as long as the
        // fetch itself.
        val result = detailTask.get() as LiveNewDetailBean
        liveDetailBean.element = result

        return true
    }
}
