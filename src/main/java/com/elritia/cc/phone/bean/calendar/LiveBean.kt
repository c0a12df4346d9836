/*
 * Holds one live-stream record for Jackson, mostly as nullable strings. labels is a list of
 * LiveLabelBean, and liveState is an int that stays 0 when its key is absent.
 */
package com.elritia.cc.phone.bean.calendar

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class LiveBean {

    var id: String? = null

    var url: String? = null

    var creator: String? = null

    //标题
    var subTitle: String? = null

    //描述
    var desc: String? = null
    var desc_pic: String? = null

    //标签
    var labels: ArrayList<LiveLabelBean>? = null

    //场馆名
    var venueName: String? = null

    //直播时间
    var liveStartTime: String? = null

    //直播状态
    var liveState = 0

    //提示
    var liveHint: String? = null

    //用户是否预约直播
    var reserveStatus: String? = null

    //直播预约数
    var liveAccessNum: String? = null

    var resourceTypeDic: String? = null

    var liveOrderNo: String? = null

    /**
     * The before-play, playback and h5 values are separate strings, and nothing here picks which
     * URL applies for a given liveState.
     */
    var before_play_url: String? = null
    var play_back_url: String? = null
    var h5_people: String? = null

    var accessNum: String? = null

    var reserveNum: String? = null

    //封面图
    var poster: String? = null

    var resName: String? = null
    var createTime: String? = null
}
