/*
 * Holds a detail record bound by Jackson, with every field nullable and null by default, and
 * themeConfig carrying a nested list of HdjjColor entries.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HdjjDetail {
    var appImg: String? = null
    var appPoster: String? = null
    var categoryDesc: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var h5Link: String? = null
    var id: String? = null
    var pcImg: String? = null
    var pcLink: String? = null
    var pcPoster: String? = null
    var pid: String? = null
    var resCount: String? = null
    var resourceTypeDic: String? = null
    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list.
     */
    var themeConfig: List<HdjjColor>? = null
    var title: String? = null
}
