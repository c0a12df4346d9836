package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

/**
 *频道列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class pinDaoListBean : PageNewBase<pinDaoBean>()
