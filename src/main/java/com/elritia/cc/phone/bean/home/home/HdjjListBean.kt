/*
 * Binds a paged response whose items deserialize as HdjjDetail, through PageNewBase.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjListBean : PageNewBase<HdjjDetail>()
