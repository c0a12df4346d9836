/*
 * Supplies the live detail for the future that LoadDetailDataTask builds.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz

/**
 * 获取直播详情
 */
class FetchDetailTask(
    private val loader: LoadDetailDataTask
) : Function0<LiveNewDetailBean> {
    /**
     * liveId is read from the activity when the future runs, not when this task is built.
     */
    override fun invoke(): LiveNewDetailBean = LiveListBiz.getNewLiveDetailData(loader.activity.liveId)
}
