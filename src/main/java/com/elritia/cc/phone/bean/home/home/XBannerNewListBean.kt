package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase
import com.stx.xhb.xbanner.entity.BannerNewBean

/**
 *xbanner图片列表新格式
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class XBannerNewListBean : PageNewBase<BannerNewBean>()
