package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.BaseNewBean

/**
 * 新首页轮播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class XcyNewBannerListBean : BaseNewBean<BannerNewListBean>()
