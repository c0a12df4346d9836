/*
 * Binds a paged PageNewBase response whose items deserialize as RdzxNewBean.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class RdzxNewListBean : PageNewBase<RdzxNewBean>()
