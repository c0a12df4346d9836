package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

/**
 * 搜索结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SearchResultListBean : PageBase<SearchResultBean>()
