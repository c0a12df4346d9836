/*
 * Fetches the data behind the live-streaming home screen from one endpoint, HttpUrls.apiBaseUrl.
 * Each method picks the server operation through its apiKey entry and adds its own paging, column,
 * category and user fields to a fresh string map. The map goes to HttpDataHelp.getContent or
 * postContent, and the reply text is parsed with a new Jackson ObjectMapper on each call. Methods
 * either bind the whole reply tree to a wrapper bean, or take its returnData array and bind each
 * element to an item bean. Parse and binding failures become a null result, except in the last two
 * methods, which hand the map to postBase from IBaseBiz; the object keeps no fields, so calls may
 * come in any order.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.CategoryTagBean
import com.elritia.cc.phone.bean.home.live.LiveBannerBean
import com.elritia.cc.phone.bean.home.live.LiveBannerNewBean
import com.elritia.cc.phone.bean.home.live.LiveCalendarBean
import com.elritia.cc.phone.bean.home.live.LiveDftsZjBean
import com.elritia.cc.phone.bean.home.live.LiveHotBean
import com.elritia.cc.phone.bean.home.live.LiveRecommdListBean
import com.elritia.cc.phone.bean.home.live.LiveRecommendListBean
import com.elritia.cc.phone.bean.home.live.LiveRecommendNewListBean
import com.elritia.cc.phone.bean.home.live.LiveRemindListBean
import com.elritia.cc.phone.bean.home.live.LiveStageBean
import com.elritia.cc.phone.bean.home.live.LiveZbyyListBean
import com.elritia.cc.phone.bean.home.live.NewLiveBean
import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

/**
 * Singleton with no fields: every method builds its own parameter map and mapper, so nothing held
 * here is shared between calls.
 */
object HomeLiveBiz : IBaseBiz {
    /**
     * 直播页面新的需求接口 轮播图
     */
    fun getNewLiveBannerList(): BannerNewListBean? {
        // Every method uses this same base URL; only the apiKey entry tells the server which
        // operation should answer.
        val url = HttpUrls.apiBaseUrl
        // The map is String to String, so numbers such as page sizes and page numbers are written
        // as text.
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        // Only page 1 with a size of 50 is ever requested, and no paging argument is taken, so
        // later pages of this column are never fetched here.
        params["pageNumber"] = "1"
        params["pageSize"] = "50"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_51"
        params["publishArea"] = ""
        params["contentType"] = "application/json;charset=utf-8"
        params["pubChannelDic"] = ""
        params["datatype"] = "json"
        // The request runs outside the try block, so an exception thrown while fetching reaches
        // the caller; only the parsing and binding below are guarded.
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            // readTree turns the raw text into a JsonNode tree, and treeToValue binds the whole
            // tree, envelope included, to BannerNewListBean rather than only one inner field.
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                BannerNewListBean::class.java
            )
        } catch (e: Exception) {
            // A parse or binding failure is printed and falls through to the null return, so
            // callers cannot tell a malformed reply from one that did not fit the bean.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面新的需求接口 轮播图
     */
    fun getLiveChangeBannerList(): LiveBannerNewBean? {
        // Same envelope binding as getNewLiveBannerList but for another apiKey and with no paging
        // fields, so whatever one reply holds is bound into LiveBannerNewBean.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getLiveIndexList"
        params["contentType"] = "application/json;charset=utf-8"
        // HashMap keys are case-sensitive, so dataType and datatype go out as two separate
        // entries.
        params["dataType"] = "json"
        params["datatype"] = "json"
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveBannerNewBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面带专辑名称的 电视台
     */
    fun getNewLiveDFTSList(): BannerNewListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // Page 1 with a page size of 1 asks for a single record of this column.
        params["pageSize"] = "1"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_156"
        params["publishArea"] = ""
        params["contentType"] = "application/json;charset=utf-8"
        params["pubChannelDic"] = ""
        params["datatype"] = "json"
        params["previewFlag"] = ""
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                BannerNewListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面带专辑名称的 电视台 专辑组装
     */
    fun getNewDFTSZjList(logicSourceId: String?): LiveDftsZjBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_post_getSubSetList"
        params["pageNumber"] = "1"
        // Page 1 with a page size of 999 asks for up to 999 entries in one call, with no way here
        // to fetch more.
        params["pageSize"] = "999"
        // The !! throws a NullPointerException for a null logicSourceId here, before any request
        // and outside the try, so a null argument surfaces as an exception, not as a null result.
        params["mediaDetailId"] = logicSourceId!!
        // The creator field carries the user id read from InfoBiz when the call is made, so the
        // reply depends on who is signed in at that moment.
        params["creator"] = InfoBiz.getUserId()
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveDftsZjBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面新的需求接口 入驻机构
     */
    fun getNewEnterList(): BannerNewListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // First page only, with at most eight entries; showNoPublish is passed as the text "1".
        params["pageSize"] = "8"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_137"
        params["publishArea"] = ""
        params["contentType"] = "application/json;charset=utf-8"
        params["pubChannelDic"] = ""
        params["datatype"] = "json"
        params["showNoPublish"] = "1"
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                BannerNewListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 改版之前的个人直播预约列表
     */
    fun getNewOldZbyyList(): LiveZbyyListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // The only method here that sends DIC_DEVICE_TYPE_1; the rest send DIC_DEVICE_TYPE_2,
        // apart from getLiveStageData.
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["apiKey"] = "api_post_getWechatList"
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["categoryId"] = "-1"
        params["Rec"] = ""
        params["sort"] = "schedule"
        params["liveSort"] = "desc"
        // The user id is sent so the reservation list can be tied to the current user.
        params["userId"] = InfoBiz.getUserId()
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveZbyyListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面个人直播预约列表
     */
    fun getNewZbyyList(): LiveZbyyListBean? {
        // Uses the resource page operation where getNewOldZbyyList uses api_post_getWechatList,
        // yet binds into the same LiveZbyyListBean, so both replies must fit that one bean.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getResourcePageList"
        params["pageNumber"] = "1"
        params["pageSize"] = "15"
        params["sort"] = "liveTime"
        params["liveState"] = "2"
        params["resDicType"] = "DIC_RESOURCE_TYPE_8"
        params["categoryIds"] = "172"
        params["userId"] = InfoBiz.getUserId()
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveZbyyListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面新的需求接口 精彩推荐
     */
    fun getNewJctjList(pageNumber: String): LiveRecommendNewListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendAndUserRelated"
        // The caller's text is sent as it is while the page size stays at 10, so a call with "2"
        // sends pageNumber "2" and pageSize "10"; nothing here checks that the text is a number.
        params["pageNumber"] = pageNumber
        params["pageSize"] = "10"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_138"
        // Both config entries send dotted key names as text; the values they refer to are not set
        // in this code.
        params["configNumKey"] = "recommend.live.number"
        // Several resource types travel as one comma-joined string, since the map holds a single
        // value per key.
        params["resourceTypeDic"] = "DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_1"
        params["labelFlag"] = "1"
        params["totalFlag"] = "1"
        params["configLatestDayLive"] = "recommend.live.latestDayLive"
        // Needed because this operation mixes recommendations with user-related items, which the
        // server can only resolve with the id.
        params["userId"] = InfoBiz.getUserId()
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        params["sortFlag"] = "liveTime"
        params["previewFlag"] = ""
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveRecommendNewListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播页面新的需求接口 精彩推荐 - 最新直播
     */
    fun getNewJctjNewList(pageNumber: String): LiveRecommdListBean? {
        // Same page number handling as getNewJctjList, but through the resource page operation
        // with a fixed category, binding into LiveRecommdListBean.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getResourcePageList"
        params["pageNumber"] = pageNumber
        params["pageSize"] = "10"
        params["categoryIds"] = "2507"
        params["playBackFlag"] = "1"
        // Three resource types are joined into one comma-separated value here.
        params["resDicType"] = "DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_28"
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        params["previewFlag"] = ""
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveRecommdListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Unlike the methods above, it uses postContent and returns a plain list, binding each element
     * of returnData to LiveBannerBean rather than binding the envelope.
     */
    fun getLiveBannerList(): List<LiveBannerBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // A page size of 99999 on page 1 asks for the whole column in a single request.
        params["pageSize"] = "99999"
        params["pageNumber"] = "1"
        params["publishArea"] = ""
        params["pubChannelDic"] = ""
        params["userId"] = InfoBiz.getUserId()
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_51"
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            // JsonNode lookup gives null for a missing returnData field, and calling map on that
            // throws inside the try, so a missing array yields null while an empty array yields an
            // empty list.
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        LiveBannerBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * The defaults send state "1" and an empty sort; an Int state always goes out through
     * toString, so a call with state 3 sends "3".
     */
    fun getNewLiveData(state: Int = 1, sort: String = ""): List<NewLiveBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getWechatList" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Only the first two entries are requested.
        params["pageSize"] = "2"
        params["pageNumber"] = "1"
        params["categoryId"] = "-1"
        params["state"] = state.toString()
        params["Rec"] = ""
        params["sort"] = sort
        params["userId"] = InfoBiz.getUserId()
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            // Same returnData extraction as getLiveBannerList: a missing array leads to null, and
            // each element present becomes one NewLiveBean.
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        NewLiveBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * The state argument is nullable, unlike in getNewLiveData, and the query is fixed to the
     * first three entries.
     */
    fun getLiveHotData(state: Int?, sort: String = ""): List<LiveHotBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getWechatList" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageSize"] = "3"
        params["pageNumber"] = "1"
        params["categoryId"] = "-1"
        // A null state is sent as an empty string, otherwise as its text: state 2 gives "2", and
        // null gives "".
        params["state"] = state?.toString() ?: ""
        params["Rec"] = ""
        params["sort"] = "hot"
        params["intervalVal"] = "-6"
        params["userId"] = InfoBiz.getUserId()
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        LiveHotBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * No userId is added, so this query does not depend on who is signed in; it asks for four
     * entries of category 645 on page 1.
     */
    fun getLiveStageData(): List<LiveStageBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getWechatList" //标识
        params["deviceType"] = "DIC_RESOURCE_TYPE_8"
        params["pageSize"] = "4"
        params["pageNumber"] = "1"
        params["categoryId"] = "645"
        params["state"] = ""
        params["Rec"] = ""
        params["sort"] = ""
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        LiveStageBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Entries are picked by the label text in labelName and limited to three items of
     * DIC_RESOURCE_TYPE_8 on page one.
     */
    fun getLiveCalendarData(sort: String = "desc"): List<LiveCalendarBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getResourcesByLabel" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageSize"] = "3"
        params["pageNumber"] = "1"
        params["labelName"] = "直播大事件"
        params["resourceTypeDic"] = "DIC_RESOURCE_TYPE_8"
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            // Each returnData element is bound on its own, so one element that fails to bind
            // discards the whole list and returns null.
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        LiveCalendarBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //栏目
    fun categoryTagData(): List<CategoryTagBean>? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getLiveMediaCategoryList" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Two parent ids travel as one comma-joined value, and showStatus is sent as "1".
        params["pids"] = "1709,172"
        params["showStatus"] = "1"
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return json["returnData"]
                .map { it ->
                    mapper.treeToValue(
                        it,
                        CategoryTagBean::class.java
                    )
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //直播推荐
    fun getLiveRecommendData(
        categoryId: String?,
        pageNumber: Int,
        pageSize: Int = 10
    ): LiveRecommendListBean? {
        // Both ints become text, so pageNumber 3 with the default page size sends "3" and "10".
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = pageSize.toString()
        params["apiKey"] = "api_get_getLiveMediaListPage" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // A null categoryId is sent as an empty string instead of leaving the key out.
        params["categoryIds"] = categoryId ?: ""
        params["state"] = ""
        params["Rec"] = ""
        params["sort"] = "new"
        params["userId"] = InfoBiz.getUserId()


        // This one uses getContent and binds the whole reply into LiveRecommendListBean, not the
        // returnData list.
        val content = HttpDataHelp.getContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(
                json,
                LiveRecommendListBean::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //直播预约
    fun getLiveRemindData(): LiveRemindListBean? {
        // Reads the current user's live reservations; the envelope is bound into
        // LiveRemindListBean.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getLiveReserveByUserId" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.getUserId()
        params["resourceTypeDic"] = ""
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(json, LiveRemindListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 直播预约接口
     */
    fun getLiveNewRemindData(): LiveRemindListBean? {
        // Same apiKey and fields as getLiveRemindData, plus the contentType and datatype entries
        // the newer calls add.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getLiveReserveByUserId" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["resourceTypeDic"] = ""
        params["userId"] = InfoBiz.getUserId()
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val content = HttpDataHelp.postContent(url, params)
        try {
            val mapper = ObjectMapper()
            val json = mapper.readTree(content)
            return mapper.treeToValue(json, LiveRemindListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    //直播预约状态切换
    fun bottomRemindStatus(liveId: String, status: Int = 2): LiveRemindListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_saveLiveReserve" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.getUserId()
        params["liveId"] = liveId
        params["status"] = "$status"
        // Fetching and parsing are left to postBase from IBaseBiz with LiveRemindListBean as the
        // target type; there is no local try, so failures are handled however postBase handles
        // them.
        return postBase(url, params, LiveRemindListBean::class.java)
    }

    /**
     * 直播页面预约的接口
     */
    fun bottomNewRemindStatus(): LiveRemindListBean? {
        // Sends the same apiKey and fields as getLiveNewRemindData, but through postBase instead
        // of the local postContent call and try block.
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getLiveReserveByUserId" //标识
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["resourceTypeDic"] = ""
        params["userId"] = InfoBiz.getUserId()
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        return postBase(url, params, LiveRemindListBean::class.java)
    }

}
