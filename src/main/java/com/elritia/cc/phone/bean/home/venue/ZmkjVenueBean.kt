/*
 * Holds one venue or resource record from a server response, filled by Jackson through the
 * no-argument constructor and property setters. Each field starts as null and stays null when its
 * JSON key is absent, while unknown keys are skipped by the annotation. Counts, times and flags
 * are kept as strings, so callers parse them and must allow for null. The list bean below uses
 * this class as its page element type.
 */
package com.elritia.cc.phone.bean.home.venue

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

/**
 * Description: 场馆-返回数据 <br>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjVenueBean : Serializable {
    // 抽取达人ID
    var teachId: String? = null

    // 抽取达人名称
    var teachDeail: String? = null

    // 播放地址
    var playUrl: String? = null
    /**
     * Its quality variants are named beforeUrlSd, beforeUrlFhd and beforeUrlFluency, without
     * "Play", so their JSON keys must match those names exactly.
     */
    var beforePlayUrl: String? = null

    // 回放地址
    var playBackUrl: String? = null

    // titles
    var name: String? = null

    // 作者、作品作者
    var userName: String? = null

    // 状态
    var state: String? = null

    // 关联资源数
    var linkedResCount: String? = null

    // 投票数
    var voteNum: String? = null

    // 喜欢数
    var totalPraise: String? = null

    // 海报
    var poster: String? = null

    // 分类id
    var categoryId: String? = null

    // 活动ID
    var topicIds: String? = null

    // 发布URL
    var publishUrl: String? = null

    /**
     * The only non-String field: Jackson fills it from a JSON array of strings, and it stays null,
     * not empty, when the key is missing.
     */
    var urls: Array<String>? = null

    // 音频地址
    var audioUrl: String? = null

    // 接入数
    var accessNum: String? = null

    // 水印位置
    var watermarkPlace: String? = null

    // 动态海报URL
    var dynamicUrl: String? = null

    // 活动开始时间
    var actStartTime: String? = null

    // 是否展示标签
    var showLabelFlag: String? = null

    // 地址
    var address: String? = null

    // 电话
    var phone: String? = null

    // 推荐状态
    var recommendStatusDic: String? = null

    // 直播开始时间
    var liveStartTime: String? = null

    // 流畅播放地址
    var playUrlFluency: String? = null

    // 活动结束时间
    var actEndTime: String? = null

    // 流畅回放地址
    var playBackUrlFluency: String? = null

    // 接入数标签
    var accessNumStr: String? = null

    // 背景色开始
    var backColorStart: String? = null

    // 背景色结束
    var backColorEnd: String? = null

    // 资源简介
    var resDesc: String? = null

    // 第三方订单地址
    var thirdOrderUrl: String? = null

    // 第三方订单APP地址
    var thirdAppOrderUrl: String? = null

    // 资源分类名称
    var resCategoryName: String? = null

    /**
     * Kept as a string, so leading zeros or letters in the value survive deserialization.
     */
    var orderNo: String? = null

    // 直播访问数
    var liveAccessNum: String? = null

    /**
     * Has an app counterpart in dynamicPathApp; the two are read from separate keys, and neither
     * falls back to the other here.
     */
    var dynamicPath: String? = null

    // VR地址
    var vrUrl: String? = null

    var dynamicPathApp: String? = null

    // 试看标志
    var watchAttemptFlag: String? = null

    // 发布文本
    var publishText: String? = null

    // 发布时间
    var publishTime: String? = null

    // 观看配置
    var watchCfg: String? = null

    // (专题)端上地址
    var topicAppUrl: String? = null

    // (专题)PC端地址
    var topicPcUrl: String? = null

    // PC端海报
    var pcPoster: String? = null

    // 图书来源场馆
    var bookSourceVenue: String? = null

    // 资源类型
    var resType: String? = null

    // id
    var id: String? = null

    // 试看时长
    var watchAttemptTime: String? = null

    // 标签名称
    var labelNames: String? = null

    // 发布APP跳转地址
    var publishAppUrl: String? = null

    // 是否推荐
    var isRecommend: String? = null

    // 场馆地址
    var venueAddress: String? = null

    // 关注数量
    var venueFollowCount: String? = null

    // 场馆关注
    var venueGuanZhu: String? = null

    // 场馆名称
    var venueName: String? = null

    // 开放时间
    var venueOpenTime: String? = null

    // 场馆资源总量
    var venueResCount: String? = null

    var logicSourceId: String? = null

    /**
     * A separate key from labelNames above; both can be set at once.
     */
    var labelName: String? = null

    var beforeUrlSd: String? = null

    /**
     * With playUrl, playUrlFluency and playUrlFhd, this gives one play address per quality.
     * Nothing here chooses among them, so the caller picks one and handles any that are null.
     */
    var playUrlSd: String? = null

    var playUrlFhd: String? = null

    /**
     * Quality variant of playBackUrl, alongside playBackUrlFluency and playBackUrlSd.
     */
    var playBackUrlFhd: String? = null

    var playBackUrlSd: String? = null

    var bookAuthor: String? = null

    var beforeUrlFluency: String? = null

    var firstMedia: String? = null

    var beforeUrlFhd: String? = null

    var detailId: String? = null

    /**
     * Read from a different key than venueOpenTime, so the two values are independent.
     */
    var openTime: String? = null

    var newsMemo: String? = null
}
