package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.bean.PageBase

/**
 * 直播推荐list
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommendListBean : PageBase<LiveRecommendBean>() {

}
