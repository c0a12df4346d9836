/*
 * Loads one live's detail by wrapping FetchDetailTask in a future, waiting for its result and
 * storing it in the shared Ref holder, which the caller reads after invoke returns.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveNewDetailBean
import java.util.concurrent.FutureTask
import kotlin.jvm.internal.Ref

class LoadDetailDataTask(
    val activity: LiveNewDetailActivity,
    private val liveDetailBean: Ref.ObjectRef<LiveNewDetailBean?>
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        //获取直播详情数据
        val getDetailFutureTask: FutureTask<LiveNewDetailBean> = createFutureTask(
            FetchDetailTask(this)
        )
        //保存直播详情
        liveDetailBean.element = getDetailFutureTask.get()
        // true only signals completion. If the fetch threw, get() rethrows and this line is never
        // reached.
        return true
    }
}
