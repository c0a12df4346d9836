/*
 * Binds a paged response whose items deserialize as HdjjChildBean, through the PageNewBase parent.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjChildListBean : PageNewBase<HdjjChildBean>()
