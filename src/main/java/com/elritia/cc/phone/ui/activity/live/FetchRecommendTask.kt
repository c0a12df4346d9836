/*
 * A stateless singleton that LoadLiveDataTask wraps in a future to fetch recommended lives; it
 * takes no input.
 */
package com.elritia.cc.phone.ui.activity.live

import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.biz.calendar.LiveListBiz

object FetchRecommendTask : Function0<LiveListRecommendBean> {
    override fun invoke(): LiveListRecommendBean {
        return LiveListBiz.getLiveRecommendData()
    }
}
