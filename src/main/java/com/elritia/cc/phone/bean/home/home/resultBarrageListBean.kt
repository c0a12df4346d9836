package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 *弹幕滚动数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class resultBarrageListBean : PageNewBase<resultBarrageBean>()
