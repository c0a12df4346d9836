/*
 * Loads the live detail and the recommended list through two futures, then stores each result in
 * its own Ref holder for the caller. Both futures are created before either result is awaited, and
 * invoke returns true only after both are stored.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import java.util.concurrent.FutureTask
import kotlin.jvm.internal.Ref

class LoadLiveDataTask(
    val activity: LiveNewDetailActivity,
    private val liveDetailBean: Ref.ObjectRef<LiveNewDetailBean?>,
    private val recommendBean: Ref.ObjectRef<LiveListRecommendBean?>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        //获取直播详情数据
        val getDetailFutureTask: FutureTask<LiveNewDetailBean> = createFutureTask(
            FetchLiveDetailTask(this)
        )
        //获取推荐直播
        val recommendTask: FutureTask<LiveListRecommendBean> = createFutureTask(FetchRecommendTask)
        //保存直播详情和推荐直播
        liveDetailBean.element = getDetailFutureTask.get()
        // Runs only after the detail is stored. If the recommend future fails, get() throws, so
        // liveDetailBean is already set while recommendBean keeps its old value.
        recommendBean.element = recommendTask.get()
        return true
    }
}
