/*
 * Binds a BaseNewBean-shaped response carrying BannerNewListBean, and unknown JSON keys are
 * skipped.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseNewBean

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeNewBannerListBean : BaseNewBean<BannerNewListBean>()
