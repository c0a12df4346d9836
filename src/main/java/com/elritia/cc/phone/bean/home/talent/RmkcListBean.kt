package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 * 热门课程列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RmkcListBean : PageNewBase<RmkcBean>()
