/*
 * Binds a paged PageBase response whose items are TodayPopularBean entries.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class TodayPopularListBean : PageBase<TodayPopularBean>()
