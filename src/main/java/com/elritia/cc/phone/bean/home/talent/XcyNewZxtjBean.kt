/*
 * Holds one category block together with its nested resources list. Jackson fills that list from a
 * JSON array and leaves it null when the key is absent.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * 最新资讯推荐
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class XcyNewZxtjBean : Serializable {
    var appImg: String? = null
    var categoryDesc: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var create_time: String? = null
    var h5Link: String? = null
    var order_no: String? = null
    var pcImg: String? = null
    var pcLink: String? = null
    var pid: String? = null
    var resCount: String? = null
    var resource_type_dic: String? = null
    /**
     * Java serialization of this bean also writes each XcyZxtjBean in this list, which needs that
     * class to be Serializable.
     */
    var resources: List<XcyZxtjBean>? = null
    var themeConfig: String? = null
    var title: String? = null
}
