/*
 * Holds one gkls list record in read-only nullable string fields. Snake_case and camelCase names
 * are mixed and kept as written, and unknown JSON fields are skipped.
 */
package com.elritia.cc.phone.bean.home.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class GklsBean {
    val logic_resource_id: String? = null
    val file_root: String? = null
    val posterpath: String? = null
    val zijihaibao: String? = null
    val resourceTypeDic: String? = null
    val bTime: String? = null
    val resource_detail_id: String? = null

    // 课程名称
    val resName1: String? = null

    // 学校名称
    val resName2: String? = null
    val id: String? = null
    val isPlayed: String? = null
    val live_type: String? = null
    val play_length: String? = null
}
