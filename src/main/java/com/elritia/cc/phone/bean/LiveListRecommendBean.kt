package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 直播推荐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveListRecommendBean : PageBase<LiveRecommendBean>() {
}
