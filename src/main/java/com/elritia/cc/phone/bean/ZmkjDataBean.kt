/*
 * Holds one record of a JSON payload as a flat set of mutable, nullable text properties with no
 * behaviour of its own. Jackson creates it through the implicit no-argument constructor and sets
 * each property whose key matches, leaving the rest null. ZmkjDataListBean passes it as the type
 * argument of PageNewBase, which makes it the record type of that response.
 */
package com.elritia.cc.phone.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Keys in the payload with no matching property are skipped rather than making deserialization
 * fail, so extra server fields do not break reading this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class ZmkjDataBean {
    /**
     * Every property is a String? that starts as null, so a key missing from the payload stays
     * null and callers must null-check it; counts such as access_num or voteNum are kept as text
     * and need parsing before any arithmetic.
     */
    var LiveState: String? = null
    var access_num: String? = null
    var activityEndDate: String? = null
    var activityStartDate: String? = null
    var activityStatus: String? = null
    var addressScj: String? = null
    var allAccessNum: String? = null
    var artCategory: String? = null
    var before_play_url: String? = null
    var bookAuthor: String? = null
    var boundaries: String? = null
    var bprId: String? = null
    var categoryId: String? = null
    var categoryName: String? = null
    var celeAreaId: String? = null
    var celeMemo: String? = null
    var celeWorkUnit: String? = null
    var celebrityUnit: String? = null
    var choreographer: String? = null
    var collectNum: String? = null
    var content: String? = null
    /**
     * Dates and times like this one stay as the raw text received, because nothing here parses
     * them or checks their format.
     */
    var create_time: String? = null
    var creativeTeam: String? = null
    var detailId: String? = null
    var emergencyUrl: String? = null
    var exhibitLyrics: String? = null
    var exhibitUnit: String? = null
    var formatLiveTime: String? = null
    /**
     * Flags such as hasVote, isOpenVote and isPraised are text as well, so any test on them must
     * compare against the exact string the payload sends.
     */
    var hasVote: String? = null
    var isFlag: String? = null
    var isOpenVote: String? = null
    var isPraised: String? = null
    var isRecommend: String? = null
    var keywords: String? = null
    var labelName: String? = null
    var linkedResCount: String? = null
    var liveAccessNum: String? = null
    var liveAccessNumN: String? = null
    var liveDesc: String? = null
    var liveDescPic: String? = null
    var liveId: String? = null
    var liveSpeaker: String? = null
    var liveStartTime: String? = null
    var liveSubTitle: String? = null
    var liveTouristRoute: String? = null
    var liveUrl: String? = null
    var liveformatLiveTime: String? = null
    var logicCategoryName: String? = null
    var mediaAuthor: String? = null
    var mediaDesc: String? = null
    var mediaWinningWord: String? = null
    var musicAuthor: String? = null
    var new_area_name: String? = null
    var newsAuthor: String? = null
    var newsDate: String? = null
    var openingHoursSxjf: String? = null
    var orderNo: String? = null
    var outUrl: String? = null
    var outUrlH5: String? = null
    var play_back_url: String? = null
    var poster: String? = null
    var publishTime: String? = null
    var pushUrl: String? = null
    var rankNum: String? = null
    var resCity: String? = null
    var resEndTime: String? = null
    var resName: String? = null
    var resNum: String? = null
    var resProvince: String? = null
    var resStartTime: String? = null
    var resSubtitle: String? = null
    var res_desc: String? = null
    var res_poster_id: String? = null
    var resourceId: String? = null
    var resource_type_dic: String? = null
    var source: String? = null
    var speaker: String? = null
    var sponsor: String? = null
    var starAward_access_num: String? = null
    var starAward_total_praise: String? = null
    var teacherAreaId: String? = null
    var teacherName: String? = null
    var teacherName2: String? = null
    var teacherUnit: String? = null
    var teacherUnitPro: String? = null
    var topicAccessNum: String? = null
    var topicAppUrl: String? = null
    var topicIds: String? = null
    var topicPcUrl: String? = null
    var topicTotalPraise: String? = null
    var total_praise: String? = null
    var venueName: String? = null
    var venue_id: String? = null
    var videoPath: String? = null
    var videoUrl: String? = null
    var voteNum: String? = null
}
