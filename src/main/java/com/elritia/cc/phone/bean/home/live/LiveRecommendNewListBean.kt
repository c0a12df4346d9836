package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * 直播新推荐list
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommendNewListBean : PageNewBase<LiveRecommendNewBean>()
