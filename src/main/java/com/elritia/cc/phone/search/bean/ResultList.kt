/*
 * Holds one result row, reached through SearchYuYiBean.rows. Jackson fills each nullable String by
 * its exact property name and skips keys not listed, so any field the server leaves out stays
 * null.
 */
package com.elritia.cc.phone.search.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class ResultList {
    /**
     * access_num, collect_num, total_praise and the other counts are Strings, so numeric use needs
     * a parse that can fail on empty or non-numeric text.
     */
    var access_num: String? =null
    var area_id: String? =null
    var bocking_ak: String? =null
    var category_id: String? =null
    var collect_num: String? =null
    var copyright_auth_flag: String? =null
    var copyright_id: String? =null
    var create_time: String? =null
    var creator: String?=null
    var id: String?=null
    var resPoster: String?=null
    var res_name: String? =null
    var res_poster_id: String? =null
    var res_short_name: String? =null
    var res_status_dic: String? =null
    var res_word_name: String?=null
    var resource_type_dic: String?=null
    /**
     * The spelling resoure_area and the camelCase resPoster must match their JSON keys exactly, so
     * renaming either would leave it null after mapping.
     */
    var resoure_area: String?=null
    var show_label_flag: String?=null
    var starAward_access_num: String?=null
    var starAward_total_praise: String?=null
    var tagText: String?=null
    var topic_access_num: String?=null
    var total_praise: String?=null
    var update_time: String?=null
    var venue_id: String?=null
    var year: String?=null
}
