/*
 * Mutable record of one special activity, filled by Jackson, with its title, cover, status, time
 * window and jump links for app and PC.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, so extra server fields do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class Home_ActionBean {
    var id = 0
    var venueName : String? = null // 场馆名称
    var file_root : String? = null// 封面图地址
    var special_name : String? = null // 标题
    var category_name : String? = null// 专题类别名称
    var special_fettle : String? = null
    var access_num : Int = 0 // 访问量
    var special_status : String? = null// 专题状态
    var end_time : String? = null// 活动截止时间
    /**
     * Creation time is a number, while start and end times stay strings.
     */
    var create_time : Long = 0L// 创建时间
    var start_time : String? = null // 活动启动时间
    var special_app_url : String? = null // app跳转地址

    var special_pc_url : String? = null // pc跳转地址
    var creatorName : String? = null // 创建人姓名
}
