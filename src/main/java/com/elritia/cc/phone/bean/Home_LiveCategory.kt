/*
 * Holds one category of live content, read by Jackson with unknown JSON keys skipped. The
 * snake_case property names match the JSON keys as written. Absent numbers stay 0 and absent
 * strings stay null.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Home_LiveCategory {
    var id: Int = 0
    var area_category_id: String? = null // 分类id
    var category_name: String? = null // 分类名称
    var app_image_source_id: String? = null// app封面id
    var app_img_path: String? = null// app封面地址
    var pc_img_path: String? = null// pc图片地址
    var image_source_id: String? = null// pc图片id
    var order_no: Int = 0// 排序
    var pid: Int = 0// 父id
    var level: Int = 0// 等级
    var creator: Int = 0// 创建者
    var pub_status_dic: String? = null// 发布状态
    var resource_type_dic: String? = null// 资源类型
    /**
     * Declared as a Long, so values beyond the Int range still fit.
     */
    var create_time: Long = 0// 创建时间
}
