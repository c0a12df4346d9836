/*
 * Carries one live room's details as Jackson decodes them from JSON, and ignoreUnknown skips any
 * key this class lacks. Nearly every field is nullable and stays null when its key is absent, so
 * readers must null-check before use. It is also the type argument that LiveNewDetailBean passes
 * to BaseBean.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * 新直播间信息封装
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveNewBean {
    var backUrl:String? =null//直播回放地址
    var beforeUrl:String? =null//预约后跳转点播地址
    var chatCount:String? =null//聊天数量
    var collectFlag:String? =null//是否收藏(1-收藏，0-未收藏)
    var create_time:String? =null
    var desc:String? =null//详情介绍
    var descPic:String? =null//详情介绍图片,多个逗号相连
    var emAction:String? =null//环信消息类型
    var emUrl:String? =null//环信激活业务地址

    var endTime:String? =null
    var id:String? =null
    var keywords:String? =null
    var labelsRecords:List<Labels>? =null
    var linkedResCount:Int? =null
    var liveAddress:String? =null//点播地址
    var liveHint:String? =null
    var liveProgram:String? =null
    var logicSourceId:String? =null//点播资源id(返回值类型 Number,如id为null或者等于0则表示不存在)
    var organizer:String? =null
    var page:List<Pages>? =null
    var people:String? =null
    var people_back:String? =null
    var photoLiveLink:String? =null
    var photoLiveLinkApp:String? =null
    var poster:String? =null
    /**
     * Either an isPraise key or a praise key in the JSON fills this field, as an Int.
     */
    @JsonAlias("isPraise", "praise")
    var praise:Int? =null
    /**
     * Accepts isReserve or reserve, like praise, but keeps the value as a String.
     */
    @JsonAlias("isReserve", "reserve")
    var reserve:String? =null
    var reserveCount:String? =null
    var settings:String? =null
    var sponsor:String? =null
    var startTime:String? =null
    /**
     * Non-null, so a missing state key leaves 0 instead of null.
     */
    var state:Int=0
    /**
     * The setter is private here and on watchAttemptTime, so other classes can read these attempt
     * values but cannot assign them.
     */
    var watchAttemptFlag:Int? =null
        private set
    var watchAttemptTime:Long? =null
        private set
    var state2:String? =null
    var title:String? =null
    var topicAccessNum:String? =null
    var totalPraise:String? =null
    var touristRoute:String? =null//游客路由配置信息格式 XX:$应用路由$ 如 0:$home$新增 0-首页｜1-综合大屏
    var url:String? =null
    var userInfoIntegrity:String? =null
    var venueAddress:String? =null
    var venueDesc:String? =null
    var venueId:String? =null
    var venueName:String? =null
    var venuePoster:String? =null
    var watchCfg:String? =null//跳转配置 xx:$$ 如 1:$$ 标识跳转配置为1-原生视频(字段值0-原生图片｜1-原生视频)
}
