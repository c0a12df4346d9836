/*
 * Describes one live programme as Jackson reads it from JSON. Every value is a nullable String and
 * unknown keys are ignored, so flags, counts and times all stay as text. HomeLiveSingleListBean
 * pages these items.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class HomeLiveSingle {
    var id //资源id
            : String? = null
    var pubStatusDic //发布状态代码
            : String? = null
    var beforeUrl //预告视频地址
            : String? = null
    var playBackUrl //回看视频地址
            : String? = null
    var subTitle //副标题
            : String? = null
    var poster //图片URL
            : String? = null
    var labelNames //标签名称
            : String? = null
    var resName //资源名称
            : String? = null
    var totalPraise //点赞数
            : String? = null
    var pubCreateTime //发布时间
            : String? = null
    /**
     * accessNum, accessNumStr and liveAccessNum are three separate keys, and nothing here converts
     * one into another.
     */
    var accessNum: String? = null
    var resDesc //资源说明
            : String? = null
    var resourceTypeDic //资源类型代码
            : String? = null
    var categoryId //直播节目栏目id
            : String? = null
    var liveUrl //直播地址
            : String? = null
    /**
     * Start and end times are plain strings, so any comparison or formatting of them has to happen
     * outside this class.
     */
    var liveStartTime //直播开始时间
            : String? = null
    var liveEndTime //直播结束时间
            : String? = null
    var liveAccessNum //直播时观看人数
            : String? = null
    var accessNumStr: String? = null
    /**
     * reserveStatus, showLabelFlag and userInfoIntegrity hold status values as text, so checks
     * against them compare strings, not booleans or numbers.
     */
    var reserveStatus: String? = null
    var watermarkPlace: String? = null
    var showLabelFlag: String? = null
    var userInfoIntegrity: String? = null
    var venueName//场馆名称
            : String? = null
    var liveTeacherName//直播老师
            : String? = null
    var liveState//直播状态
            : String? = null
    var areaName// 场馆城市名称
            : String? = null
    var categoryName//栏目名
            : String? = null
}
