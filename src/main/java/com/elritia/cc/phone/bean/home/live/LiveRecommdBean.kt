/*
 * Carries one recommended live or media item as Jackson fills it from JSON. Every property is a
 * nullable String that defaults to null, so a missing key stays null and callers must parse
 * numbers and flags themselves.
 */
package com.elritia.cc.phone.bean.home.live

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra keys sent in the JSON are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecommdBean {
    var id: String? = null
    /**
     * Counts arrive as text, and Jackson coerces a JSON number into this String.
     */
    var totalPraise: String? = null
    var orderNo: String? = null
    var isCollect: String? = null
    /**
     * This liveState is a String, unlike the Int liveState in LiveCalendarBean.
     */
    var liveState: String? = null
    var liveId: String? = null
    var acessNum: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var subTitle: String? = null
    var liveSubTitle: String? = null
    var liveTouristRoute: String? = null
    var pubCreateTime: String? = null
    var mediaAuthor: String? = null
    var mediaMemo: String? = null
    var musicAuthor: String? = null
    var musicMemo: String? = null
    var resName: String? = null
    var liveResName: String? = null
    var resDesc: String? = null
    var liveTeacherName: String? = null
    var choreographer: String? = null
    var liveStartTime: String? = null
    var liveEndTime: String? = null
    var playBackUrl: String? = null
    var resourceTypeDic: String? = null
    var reserveStatus: String? = null
    var livePoster: String? = null
    var venue_id: String? = null
    var venueName: String? = null
    var res_poster_id: String? = null
    var poster: String? = null
    var videoPlayUrl: String? = null
    var pubStatusDic: String? = null
    var liveUrl: String? = null
    var beforeUrl: String? = null
    var showLabelFlag: String? = null
    var linkedResCount: String? = null
    var accessNumStr: String? = null
    var liveAccessNum: String? = null
    var labelNames: String? = null
    var watermarkPlace: String? = null
    var area_id: String? = null
    var areaName: String? = null
}
