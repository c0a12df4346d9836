package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * 更多的列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class DcgBzrmMoreListBean : PageNewBase<BzrmListBean>()
