package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageXcyMoreBase

/**
 * 推荐课程列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class MoreTjListBean : PageXcyMoreBase<MoreListBean>()
