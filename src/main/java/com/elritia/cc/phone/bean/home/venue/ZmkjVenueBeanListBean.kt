package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * Description: 场馆-返回数据 <br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjVenueBeanListBean : PageNewBase<ZmkjVenueBean>()
