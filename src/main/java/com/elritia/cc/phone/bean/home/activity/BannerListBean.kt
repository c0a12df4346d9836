/*
 * Fixes PageBase's element type to BannerBean in a concrete class that Jackson can bind, ignoring
 * unknown fields.
 */
package com.elritia.cc.phone.bean.home.activity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerListBean : PageBase<BannerBean>()
