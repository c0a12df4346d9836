/*
 * Holds one item of a paged JSON list as plain mutable text fields, which Jackson fills by
 * matching each JSON key to a property name. Every property is a nullable String that starts at
 * null, so a key missing from the payload stays null and callers must check before use. Counts,
 * flags, times and URLs are all kept as text, so any arithmetic or comparison needs parsing first.
 * ZmkjListBean uses this class as the element type of its page.
 */
package com.elritia.cc.phone.bean.home.talent

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped instead of failing the whole parse, so the server can add fields
 * without breaking this bean.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjBean {
    /**
     * Snake_case and camelCase names sit side by side, and each must match its JSON key exactly,
     * so renaming a property leaves it null without any error.
     */
    var res_poster_id: String? = null
    var isRecommend: String? = null
    var detailId: String? = null
    var content: String? = null
    var artCategory: String? = null
    var logicCategoryName: String? = null
    var publishTime: String? = null
    var newsAuthor: String? = null
    var source: String? = null
    var speaker: String? = null
    /**
     * Kept as text even though it reads as a count; by default Jackson turns a JSON number into
     * its decimal string, so 12 becomes "12".
     */
    var linkedResCount: String? = null
    var create_time: String? = null
    var poster: String? = null
    var liveDescPic: String? = null

    var sponsor: String? = null
    var categoryName: String? = null
    var liveSubTitle: String? = null
    var isPraised: String? = null
    var collectNum: String? = null
    var liveId: String? = null
    var liveDesc: String? = null
    var isFlag: String? = null
    var resourceId: String? = null
    var venueName: String? = null

    var access_num: String? = null
    var resSubtitle: String? = null
    var total_praise: String? = null
    var topicAppUrl: String? = null
    /**
     * Start and end dates arrive as unparsed text, so any range check must convert both first and
     * handle either one being null.
     */
    var activityStartDate: String? = null
    var activityEndDate: String? = null
    var exhibitUnit: String? = null
    var exhibitLyrics: String? = null
    var emergencyUrl: String? = null
    var liveformatLiveTime: String? = null
    var play_back_url: String? = null
    var before_play_url: String? = null
    var isOpenVote: String? = null

    var keywords: String? = null
    var orderNo: String? = null
    var teacherUnit: String? = null
    var teacherUnitPro: String? = null
    var teacherAreaId: String? = null
    var activityStatus: String? = null
    var LiveState: String? = null
    var starAward_access_num: String? = null
    var starAward_total_praise: String? = null
    var new_area_name: String? = null
    var formatLiveTime: String? = null
    var hasVote: String? = null
    var teacherName: String? = null
    var labelName: String? = null
    var creativeTeam: String? = null

    var celeAreaId: String? = null
    var liveStartTime: String? = null
    var addressScj: String? = null
    var celebrityUnit: String? = null
    var mediaAuthor: String? = null
    var res_desc: String? = null
    var boundaries: String? = null
    var topicTotalPraise: String? = null
    var teacherName2: String? = null
    var resCity: String? = null
    var resEndTime: String? = null
    var videoUrl: String? = null
    var pushUrl: String? = null
    var openingHoursSxjf: String? = null
    var villVoteNum: String? = null
    var choreographer: String? = null
    var topicPcUrl: String? = null
    var liveUrl: String? = null
    var topicAccessNum: String? = null

    var mediaDesc: String? = null
    var liveSpeaker: String? = null
    var newsDate: String? = null
    var topicIds: String? = null
    var categoryId: String? = null
    var celeMemo: String? = null
    var musicAuthor: String? = null
    var mediaWinningWord: String? = null
    var bookAuthor: String? = null
    var liveAccessNum: String? = null
    var resName: String? = null
    var outUrl: String? = null
    var outUrlH5: String? = null
    var resProvince: String? = null
    var videoPath: String? = null
    var rankNum: String? = null
    var resStartTime: String? = null
    var resNum: String? = null
    var liveAccessNumN: String? = null
    var liveTouristRoute: String? = null
    var resource_type_dic: String? = null
    var celeWorkUnit: String? = null
}
