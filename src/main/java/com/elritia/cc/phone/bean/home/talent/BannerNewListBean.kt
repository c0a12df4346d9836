/*
 * Concrete PageNewBase of BannerNewBean, so Jackson sees the type argument when binding.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerNewListBean:PageNewBase<BannerNewBean>()
