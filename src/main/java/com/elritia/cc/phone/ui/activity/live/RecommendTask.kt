/*
 * Stateless singleton that fetches live recommendation data; LiveNewNewInitDataTask runs it as a
 * future next to the detail fetch.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz

object RecommendTask : Function0<LiveListRecommendBean> {

    override fun invoke(): LiveListRecommendBean {
        return LiveListBiz.getLiveRecommendData()
    }
}
