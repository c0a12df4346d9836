/*
 * Holds one resource card bound by Jackson from JSON. Because it is Serializable, it can also pass
 * through Java object serialization. All fields are nullable Strings that stay null when their key
 * is missing.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
class XcyMtxykBean : Serializable {
    /**
     * 浏览量
     */
    var accessNum: String? = null

    /**
     * 浏览量字符串显示
     */
    var accessNumStr: String? = null
    /**
     * area_id, res_poster_id and venue_id keep snake case while most fields are camelCase, and
     * each JSON key must match exactly.
     */
    var area_id: String? = null
    var artCategory: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var courseTeacherName: String? = null
    /**
     * courseType and formType are plain text, and no fixed set of values is enforced here.
     */
    var courseType: String?
            = null

    var formType: String? = null

    /**
     * 资源ID
     */
    var id: String? = null
    var poster: String? = null

    /**
     * 发布时间
     */
    var pubCreateTime: String? = null

    /**
     * 简介
     */
    var resDesc: String? = null

    /**
     * 资源名
     */
    var resName: String? = null
    var res_poster_id: String? = null
    var resourceTypeDic: String? = null

    /**
     * 副标题
     */
    var subTitle: String? = null

    /**
     * 讲师单位
     */
    var teacherUnit: String? = null

    /**
     * 点赞数
     */
    var totalPraise: String? = null
    var venue_id: String? = null
}
