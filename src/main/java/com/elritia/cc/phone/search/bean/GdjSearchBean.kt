/*
 * Holds one search result record. Every field is a nullable String that starts as null, so a
 * missing JSON key leaves null rather than failing. Jackson matches each key by the exact property
 * name, including the camelCase ztAccessNum beside snake_case names.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class GdjSearchBean {
    /**
     * Counts such as access_num and praise_num arrive as text, so arithmetic needs a parse that
     * can fail on empty or non-numeric values.
     */
    var access_num: String ?=null
    var app_link: String ?=null
    var app_poster_url: String ?=null
    var is_kouling: String? = null
    var kouling: String ?=null
    var order_no: String ?=null
    var pc_link: String ?=null
    var pc_poster_url: String ?=null
    var praise_num: String? =null
    var price_type: String?=null
    var price_ykj: String ?=null
    var res_id: String ?=null
    var res_type: String ?=null
    var title: String ?=null
    var type: String?=null
    var user_type: String ?=null
    var ztAccessNum: String ?=null
    var ztPraiseNum: String ?=null
}
