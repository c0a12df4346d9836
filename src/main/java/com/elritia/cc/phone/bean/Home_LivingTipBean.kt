/*
 * Holds one live-stream reminder read by Jackson, with unknown keys ignored. Every field is a
 * nullable String that stays null when absent.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class Home_LivingTipBean {
    var play_pic: String? = null// 封面
    var logic_resource_id: String? = null// 逻辑id
    var title: String? = null// 标题
    var live_start_time: String? = null// 直播时间
    var reserveStatus: String? = null// 预约状态
    var liveState: String? = null// 直播状态
}
