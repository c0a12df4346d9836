/*
 * Binds a paged PageNewBase response whose items deserialize as RecommedLiveBean.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class JctjNewListBean : PageNewBase<RecommedLiveBean>()
