/*
 * Holds one course record that Jackson binds from JSON. Every field is a nullable String, so a key
 * missing from the response stays null, and numeric JSON values arrive as text.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 热门课程
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RmkcBean {
    /**
     * 浏览量
     */
    var access_num: String? = null

    /**
     * 分类名
     */
    var categoryName: String? = null

    /**
     * 分类id
     */
    var category_id: String? = null

    /**
     * Counts such as class_count and sectionCount are text: a JSON number 12 binds as "12", so
     * callers must parse before doing arithmetic.
     */
    var class_count: String? = null
    var create_time: String? = null

    /**
     * 资源id
     */
    var id: String? = null
    var img_url: String? = null

    var isApply: String? = null
    var pubTime: String? = null

    /**
     * 评分
     */
    var rate: String? = null

    /**
     * 资源名
     */
    var res_name: String? = null
    var resourceTypeDic: String? = null
    var sectionCount: String? = null

    /**
     * 共同讲师
     */
    var subTeacherName: String? = null
    /**
     * timeLen is kept as whatever text the server sends, with no unit conversion here.
     */
    var timeLen: String? = null

    /**
     * 所属单位
     */
    var user_company: String? = null
    var user_icon: String? = null

    /**
     * 老师姓名
     */
    var user_zhcn_name: String? = null
}
