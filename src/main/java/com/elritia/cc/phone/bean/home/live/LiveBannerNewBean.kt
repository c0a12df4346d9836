/*
 * Binds PageNewBase to BannerNewBean so a page of banners deserializes without extra type
 * information.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageNewBase

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBannerNewBean : PageNewBase<BannerNewBean>()
