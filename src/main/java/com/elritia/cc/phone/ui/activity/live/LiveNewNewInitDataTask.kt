/*
 * Loads detail and recommendation data and returns them through two Refs; the Boolean result is
 * always true and only signals that both were written.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import kotlin.jvm.internal.Ref

// 同时加载直播详情和推荐数据，结果写入传入的引用
class LiveNewNewInitDataTask(
    val activity: LiveNewNewDetailActivity,
    private val liveDetailBean: Ref.ObjectRef<LiveNewDetailBean>,
    private val recommendBean: Ref.ObjectRef<LiveListRecommendBean>
) : Function0<Boolean> {

    override fun invoke(): Boolean {
        val detailTask = createFutureTask(InitDataDetailTask(this))
        // RecommendTask is a shared object that needs no owner, unlike InitDataDetailTask, which
        // reads liveId from this task's activity.
        val recommendTask = createFutureTask(RecommendTask)

        // get() waits for the detail fetch, and its Ref is written before the recommendation is
        // awaited, so the detail can already be set if the second get() throws.
        val detailDataResult = detailTask.get() as LiveNewDetailBean
        liveDetailBean.element = detailDataResult

        val recommendDataResult = recommendTask.get() as LiveListRecommendBean
        recommendBean.element = recommendDataResult

        return true
    }
}
