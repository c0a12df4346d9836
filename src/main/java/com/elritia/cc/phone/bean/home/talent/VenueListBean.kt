package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * 场馆列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class VenueListBean : PageNewBase<VenueBean>()
