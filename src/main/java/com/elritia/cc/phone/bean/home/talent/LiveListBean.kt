/*
 * Binds a paged JSON response whose items deserialize as LiveBean entries.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveListBean : PageBase<LiveBean>()
