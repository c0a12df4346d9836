/*
 * Extends PageBase, typed with this class, with a nullable homeBanner list of BannerBean; unknown
 * JSON fields are skipped.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.elritia.cc.phone.bean.PageBase

@JsonIgnoreProperties(ignoreUnknown = true)
class BannerListBean : PageBase<BannerListBean>() {
    var homeBanner: ArrayList<BannerBean>? = null
}
