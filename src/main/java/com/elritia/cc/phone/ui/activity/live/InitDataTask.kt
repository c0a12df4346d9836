/*
 * Loads a live room's detail and its recommendation list, and stores each one in a reference owned
 * by the caller, who reads them after invoke returns true.
 */
package com.elritia.cc.phone.ui.activity.live

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.bean.LiveDetailBean
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz
import java.util.concurrent.FutureTask
import kotlin.jvm.internal.Ref

// 初始化数据
class InitDataTask(
    private val activity: LiveDetailActivity,
    private val liveDetailBean: Ref.ObjectRef<LiveDetailBean>,
    private val recommendBean : Ref.ObjectRef< LiveListRecommendBean >) : () -> Boolean {
    override fun invoke(): Boolean {
        val getLiveDetailDataTask: FutureTask<LiveDetailBean> = createFutureTask { LiveListBiz.getLiveDetailData(activity.liveId) }
        val getLiveRecommendDataTask: FutureTask<LiveListRecommendBean> = createFutureTask { LiveListBiz.getLiveRecommendData() }
        // Detail is read before recommend; if the detail future fails, get() throws and
        // recommendBean is never assigned.
        liveDetailBean.element = getLiveDetailDataTask.get()
        recommendBean.element = getLiveRecommendDataTask.get()
        return true
    }

}
