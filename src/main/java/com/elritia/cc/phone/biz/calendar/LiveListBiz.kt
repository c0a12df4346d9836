/*
 * Builds form parameter maps for the live media screens and sends each, with the bean class for
 * the reply, through postBase from IBaseBiz. The methods are independent and keep no state of
 * their own; per-user fields are read from InfoBiz at call time, and a missing user id is sent as
 * an empty string. Listing, detail, chat, viewer and gift-list calls read data, while the like,
 * praise, chat, barrage, browse, reserve and gift calls record an action and return AnyResult.
 * Most calls go to apiBaseUrl: liveLike and liveUnLike use apiNewBaseUrl, and saveLiveReserve
 * posts and parses the reply itself.
 */
package com.elritia.cc.phone.biz.calendar

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BrowsePeopleBean
import com.elritia.cc.phone.bean.GiftListBean
import com.elritia.cc.phone.bean.LiveCommentListBean
import com.elritia.cc.phone.bean.LiveDetailBean
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveListTwzbBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.bean.LivePinglunListBean
import com.elritia.cc.phone.bean.calendar.LiveListBean
import com.elritia.cc.phone.bean.calendar.LiveTypeListBean
import com.elritia.cc.phone.bean.calendar.StatusBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

object LiveListBiz : IBaseBiz {
    fun getTypeListData(): LiveTypeListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["apiKey"] = "api_get_getLiveMediaCategoryList"
        map["showStatus"] = "1"
        // The category request is fixed to these two parent ids, and callers cannot change them.
        map["pids"] = "1709,172"
        return postBase(url, map, LiveTypeListBean::class.java)
    }

    /**
     * Pages hold five items. pageNumber is sent as given, so the caller decides whether counting
     * starts at 0 or 1. category goes out as categoryIds, selectType as sort and status as state.
     */
    fun getLiveListData(pageNumber: Int, category: String, selectType: String, status: String): LiveListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getLiveMediaListPage"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageSize"] = "5"
        map["pageNumber"] = pageNumber.toString()
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["categoryIds"] = category
        map["sort"] = selectType//hot 人气最高、new最新发布
        map["state"] = status //“1", "直播中" "2",直播预告  "0","直播回放" "4",视频点播
        map["Rec"] = ""
        return postBase(url, map, LiveListBean::class.java)
    }

    /**
     * Second values are the state codes getLiveListData sends; the empty first entry leaves the
     * state filter blank.
     */
    fun getStatusListData(): ArrayList<StatusBean> {
        return arrayListOf(
            StatusBean("全部", ""),
            StatusBean("直播预告", "2"),
            StatusBean("直播中", "1"),
            StatusBean("直播回放", "0"),
            StatusBean("点播", "4")
        )
    }

    /**
     * Values are the sort keys getLiveListData sends. Unlike ActivityListBiz, this list has no
     * default entry with an empty value.
     */
    fun getFilterListData(): ArrayList<StatusBean> {
        return arrayListOf(
            StatusBean("最新发布", "new"),
            StatusBean("人气最高", "hot")
        )
    }

    /**
     * Uses the same apiKey as getNewLiveDetailData. This form omits showHighlights and reads the
     * reply into LiveDetailBean, while the other asks for highlights and reads it into
     * LiveNewDetailBean.
     */
    fun getLiveDetailData(id: String): LiveDetailBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getLiveDetailBySourceId"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["pageSize"] = "1"
        map["pageNumber"] = "1"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["isPreview"] = ""
        map["logicSourceId"] = id
        return postBase(url, map, LiveDetailBean::class.java)
    }

    fun getNewLiveDetailData(id: String): LiveNewDetailBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getLiveDetailBySourceId"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["pageSize"] = "1"
        map["pageNumber"] = "1"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["showHighlights"] = "showHighlights"
        map["isPreview"] = ""
        map["contentType"] = "application/json;charset=utf-8"
        map["logicSourceId"] = id
        return postBase(url, map, LiveNewDetailBean::class.java)
    }

    /**
     * Asks for a single page of four recommended items, limited to resource type 8.
     */
    fun getLiveRecommendData(): LiveListRecommendBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_ebookRecommend"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageSize"] = "4"
        map["pageNumber"] = "1"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["resourceTypeDic"] = "DIC_RESOURCE_TYPE_8"
        return postBase(url, map, LiveListRecommendBean::class.java)
    }

    /**
     * Fetches pages of 20 chat entries for one source. livePinglun sends the same apiKey, but with
     * deviceType 2, page 1 only and a different bean.
     */
    fun getLiveCommentData(pageNumber: Int, sourceId: String): LiveCommentListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getChatByList"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["pageSize"] = "20"
        map["pageNumber"] = pageNumber.toString()
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["logicSourceId"] = sourceId
        map["sort"] = ""
        return postBase(url, map, LiveCommentListBean::class.java)
    }

    /**
     * When InfoBiz has no user, the safe call gives null and toString turns it into the text
     * "null", which is then sent as userToken.
     */
    fun liveLike(sourceId: String): AnyResult {
        val url = HttpUrls.apiNewBaseUrl
        val map = HashMap<String, String>()

        map["apiKey"] = "api_post_saveCollect"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["logicSourceId"] = sourceId
        map["creator"] = InfoBiz.getUserId() ?: ""
        map["sourceType"] = "DIC_RESOURCE_TYPE_8"
        map["subType"] = ""
        map["userToken"] = InfoBiz.getUser()?.token.toString()
        return postBase(url, map, AnyResult::class.java)
    }

    /**
     * Removes the collect by resourceId rather than logicSourceId, and sends its own deviceType
     * and sourceType values.
     */
    fun liveUnLike(sourceId: String): AnyResult {
        val url = HttpUrls.apiNewBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_delCollect"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["resourceId"] = sourceId
        map["creator"] = InfoBiz.getUserId() ?: ""
        map["sourceType"] = "DIC_RESOURCE_TYPE_2"
        map["subType"] = ""
        map["userToken"] = InfoBiz.getUser()?.token.toString()
        return postBase(url, map, AnyResult::class.java)
    }

    /**
     * nickName falls back to an empty string when InfoBiz has none. createTime is left blank.
     */
    fun comment(comment: String, videoId: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_saveChat"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["logicSourceId"] = videoId
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["nickName"] = InfoBiz.getUserName() ?: ""
        map["createTime"] = ""
        map["chatContent"] = comment
        return postBase(url, map, AnyResult::class.java)
    }

    /**
     * time is passed through unchanged as stime, and liveState is always 1 for this call.
     */
    fun Danmu(commentStr: String, time: String, sourceId: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_saveBarrage"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["resId"] = sourceId
        map["creator"] = InfoBiz.getUserId() ?: ""
        map["stime"] = time
        map["liveState"] = "1"
        map["textContent"] = commentStr
        map["contentType"] = "application/json;charset=utf-8"
        map["datatype"] = "json"
        return postBase(url, map, AnyResult::class.java)
    }

    /**
     * The same id goes out as both logicSourceId and resourceId. unPraise sends the same fields
     * and differs only in apiKey and deviceType.
     */
    fun praise(sourceId: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_savePraise"
        map["deviceType"] = "DIC_DEVICE_TYPE_3"
        map["sourceTypeDic"] = "DIC_RESOURCE_TYPE_8"
        map["logicSourceId"] = sourceId
        map["resourceId"] = sourceId
        map["creator"] = InfoBiz.getUserId() ?: ""
        map["nickName"] = InfoBiz.getUserName() ?: ""
        map["createTime"] = ""
        return postBase(url, map, AnyResult::class.java)
    }

    fun unPraise(sourceId: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_delPraise"
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["sourceTypeDic"] = "DIC_RESOURCE_TYPE_8"
        map["logicSourceId"] = sourceId
        map["resourceId"] = sourceId
        map["creator"] = InfoBiz.getUserId() ?: ""
        map["nickName"] = InfoBiz.getUserName() ?: ""
        map["createTime"] = ""
        return postBase(url, map, AnyResult::class.java)
    }

    /**
     * Records a view: the user id fills both userId and clientUserId, and the play-time and detail
     * fields are sent blank.
     */
    fun browse(sourceId: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_saveUserBehavior"

        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["liveType"]="1"
        map["logicResourceId"] = sourceId
        map["labelFromType"] = "LABLE_FROM_TYPE_3"
        map["resourceTypeDic"] = "DIC_RESOURCE_TYPE_8"
        map["deviceIdentityDic"] = "DIC_DEVICE_TYPE_1"
        map["visitTypeDic"] = "DIC_VISIT_TYPE_1"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["clientUserId"] = InfoBiz.getUserId() ?: ""
        map["networkTypeDic"] = "DIC_NETWORK_TYPE_1"
        map["endPlayTime"] = ""
        map["beginPlayTime"] = ""
        map["resourceDetailId"] = ""
        // The area comes from the city id that InfoBiz holds when the call is made.
        map["areaId"] = InfoBiz.getCityID()
        return postBase(url, map, AnyResult::class.java)
    }

    fun livePinglun(sourceId: String): LivePinglunListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getChatByList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["sort"] = ""
        // An id of "0" is sent as empty. A null id also ends up empty: toString gives "null",
        // which is not "0", so the elvis operator supplies "".
        map["userId"] = if (InfoBiz.getUserId().toString() == "0") "" else InfoBiz.getUserId() ?: ""
        map["pageSize"] = "20"
        map["pageNumber"] = "1"
        map["logicSourceId"] = sourceId
        return postBase(url, map, LivePinglunListBean::class.java)
    }

    /**
     * sourceId is sent under the key resMediaId.
     */
    fun liveTwzb(sourceId: String): LiveListTwzbBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getLivePicGroup"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["contentType"] = "application/json;charset=utf-8"
        map["datatype"] = "json"
        map["resMediaId"] = sourceId
        return postBase(url, map, LiveListTwzbBean::class.java)
    }

    //直播观看记录
    fun liveBrowse(sourceId: String): BrowsePeopleBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getLivePeople"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        // state is fixed, so this always asks about the same live state, whatever state the stream
        // is actually in.
        map["resId"] = sourceId
        map["state"] = "1"// 0:回放 1直播中 2预告
        return postBase(url, map, BrowsePeopleBean::class.java)
    }

    /**
     * Unlike the other methods, this one posts through HttpDataHelp.postContent and maps the raw
     * reply itself, using a new Jackson ObjectMapper (readTree, then treeToValue). Any exception
     * while reading is printed and turned into null, which is why the return type is nullable.
     */
    fun saveLiveReserve(liveId: String, order: Boolean): AnyResult? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_saveLiveReserve"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["liveId"] = liveId
        // true sends the booking text and false sends the cancel text, so the server receives
        // literal words rather than a code.
        map["status"] = if (order) "预约" else "取消预约"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["contentType"] = "application/json;charset=utf-8"
        map["datatype"] = "json"
        map["jpushId"] = ""
        val result = HttpDataHelp.postContent(url, map)
        return try {
            val mapper = ObjectMapper()
            val rootNode = mapper.readTree(result)
            mapper.treeToValue(rootNode, AnyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * sourceId is sent as giftId and id as logicSourceId, so callers must pass the gift id first
     * and the live source id second.
     */
    fun sendGift(sourceId: String, id: String): AnyResult {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_sendGifts"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["giftId"] = sourceId
        map["logicSourceId"] = id
        return postBase(url, map, AnyResult::class.java)
    }

    //礼物列表
    fun GiftLift(): GiftListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getGiftList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Only one page of up to 50 gifts is requested; any gifts beyond that are never fetched.
        map["pageSize"] = "50"
        map["pageNumber"] = "1"
        return postBase(url, map, GiftListBean::class.java)
    }
}
