/*
 * Fetches the live detail for the owning LiveNewNewInitDataTask's activity liveId, to be run as a
 * future next to RecommendTask.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz

class InitDataDetailTask(
    private val owner: LiveNewNewInitDataTask
) : Function0<LiveNewDetailBean> {

    override fun invoke(): LiveNewDetailBean {
        return LiveListBiz.getNewLiveDetailData(owner.activity.liveId)
    }
}
