/*
 * Serializable JSON record of a category with its description, resource count and separate app, H5
 * and PC images and links, all held as nullable strings.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class DjzlBean : Serializable {
    var id: String? = null
    var appImg: String? = null
    var categoryDesc: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var h5Link: String? = null
    var pcImg: String? = null
    var pcLink: String? = null
    var resCount: String? = null
    var themeConfig: String? = null
    var title: String? = null
}
