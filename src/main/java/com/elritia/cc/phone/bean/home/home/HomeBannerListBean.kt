/*
 * Binds a BaseBean-shaped response whose payload type is BannerListBean, and unknown keys are
 * ignored.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseBean

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeBannerListBean : BaseBean<BannerListBean>()
