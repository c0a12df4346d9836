/*
 * Mutable holder whose String fields Jackson fills through setters, skipping JSON properties that
 * match no field.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class PptjLabelBean {
    var appImg: String? = null
    var categoryDesc: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    /**
     * create_time and order_no keep snake_case, so Jackson maps them by those exact names.
     */
    var create_time: String? = null
    var h5Link: String? = null
    var order_no: String? = null
    var pcImg: String? = null
    var pcLink: String? = null
    var pid: String? = null
    var resCount: String? = null
    var themeConfig: String? = null
    var title: String? = null
}
