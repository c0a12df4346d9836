/*
 * Fetches the data for the app's home screen. Each function builds a parameter map, sends it
 * through HttpDataHelp, and maps the JSON reply into a bean with Jackson. Most requests go to the
 * API base URL from HttpUrls, where apiKey picks the server operation and publishColumnDic picks
 * the content column. One request goes to a separate recommendation address, and one sends an
 * analytics event through postBase. The object keeps no state, so the calls can run in any order.
 * Parsing failures are printed and returned as null, while exceptions from the HTTP helper reach
 * the caller.
 */
package com.elritia.cc.phone.biz.home

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.HomeGDJListBean
import com.elritia.cc.phone.bean.HomeNewListBean
import com.elritia.cc.phone.bean.HomePageBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.BarrageSaveBean
import com.elritia.cc.phone.bean.home.home.HdjjListBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.HomeFocusBean
import com.elritia.cc.phone.bean.home.home.JctjNewListBean
import com.elritia.cc.phone.bean.home.home.RdzxNewListBean
import com.elritia.cc.phone.bean.home.home.TodayPopularListBean
import com.elritia.cc.phone.bean.home.home.XBannerNewListBean
import com.elritia.cc.phone.bean.home.live.HomeLiveSingleListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls
import com.fasterxml.jackson.databind.ObjectMapper
import java.util.UUID

/**
 * Has no properties, so every function stands alone: each call builds a fresh parameter map and a
 * fresh ObjectMapper, and nothing carries over between calls.
 */
object HomeNewHomeBiz : IBaseBiz {


    /**
     * 首页广告页
     */
    fun getAd(): HomeAdListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        // The API base URL serves many operations through one address; apiKey picks which one, and
        // the reply for this key is read as HomeAdListBean.
        params["apiKey"] = "api_get_getResAdvert3"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // The request runs before the try block, so any exception thrown by postContent goes to
        // the caller instead of becoming null; only the parsing below is guarded, and every
        // function here follows this layout.
        val result = HttpDataHelp.postContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            // Parsing goes through a JsonNode tree first and then binds the tree to the bean;
            // malformed JSON fails at readTree, a tree that does not fit the bean fails at
            // treeToValue, and both end in the catch.
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomeAdListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null is the only failure signal callers get; they cannot tell a malformed reply from one
        // that did not fit the bean.
        return null
    }

    /**
     * 首页读点政策banner
     */
    fun getHomeNewXBannerList(type: String): XBannerNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // A page size of 1000 with pageNumber fixed at 1 fetches the whole column in one request,
        // so this method offers no paging.
        params["pageSize"] = "1000"
        // The column code comes from the caller, so one method serves any column whose reply fits
        // XBannerNewListBean.
        params["publishColumnDic"] = type
        params["publishArea"] = ""
        // showNoPublish is "0" here, while the BannerNewListBean methods below send "1"; keep each
        // method's value if they are ever merged.
        params["showNoPublish"] = "0"
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        // Unlike getAd, this uses getContent; each function picks getContent or postContent on its
        // own, whatever the apiKey prefix says.
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, XBannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页会议接待数据
     */
    fun getHomeNewHdjjList(): HdjjListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // This function and getHomeHdjjList both bind to HdjjListBean but call different
        // operations: this one sends the number as categoryId together with loopSize, the next one
        // sends it as pids with no loopSize.
        params["apiKey"] = "api_get_getPollingCategorys"

        //当前栏目
        params["categoryId"] = "3184"
        params["showStatus"] = "1"

        //下级栏目
        params["loopSize"] = "3"
        // contentType and datatype go into the same map as the query fields; only some functions
        // in this object add them.
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HdjjListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页会议接待数据
     */
    fun getHomeHdjjList(): HdjjListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Same section as getHomeNewHdjjList, but read through api_get_getLiveMediaCategoryList.
        params["apiKey"] = "api_get_getLiveMediaCategoryList"

        params["pids"] = "3184"
        params["showStatus"] = "1"

        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HdjjListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 首页会议接待数据列表
     */
    fun getHdjjChildList(type: String,mumber:String): BannerNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        // The caller's page index is passed on unchanged as text. With pageSize 3, passing "2"
        // asks for the second block of three. That is items 4 to 6 if pages count from 1, as the
        // fixed "1" used elsewhere here suggests.
        params["pageNumber"] = mumber
        params["pageSize"] = "3"

        params["publishColumnDic"] = type
        // showNoPublish "1" matches the other BannerNewListBean functions.
        params["showNoPublish"] = "1"
        params["userId"] = ""
        params["publishArea"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页树立本地品牌banner
     */
    fun getHomeNewBannerList(type: String = "PUBLISH_COLUMN_DIC_125"): BannerNewListBean? {
        // Callers that omit type get column PUBLISH_COLUMN_DIC_125; the wrappers at the end of the
        // object pass other codes and share this page size.
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // Up to 100 items in one page; this function never asks for a later page.
        params["pageSize"] = "100"

        params["publishColumnDic"] = type
        params["publishArea"] = ""
        params["showNoPublish"] = "1"
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 弹幕发布
     * saveBarrage
     */
    fun getHomeSaveBarrageList(content: String,resId:String): BarrageSaveBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Despite the save-style apiKey, the request goes through getContent like the reads, and
        // the reply is bound to BarrageSaveBean.
        params["apiKey"] = "api_post_saveBarrage"
        params["resId"] =resId
        // The creator is read from InfoBiz.userId at call time, so the entry is credited to
        // whichever user is set when this runs.
        params["creator"] = InfoBiz.userId
        // stime and liveState are fixed on every call; only resId, creator and textContent change
        // with the input.
        params["stime"] = "37"
        params["textContent"] = content
        params["liveState"] = "1"
        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BarrageSaveBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页讲暖银梯议事亭banner
     */
    fun getHomeYtzqBannerList(type: String): BannerNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // Same request as getHomeNewBannerList, except the caller must supply the column and the
        // page size is six.
        params["pageSize"] = "6"

        params["publishColumnDic"] = type
        params["publishArea"] = ""
        params["showNoPublish"] = "1"
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 讲暖银梯直播数据
     */
    fun getResourcePageList(): HomeLiveSingleListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        // This is the only request to the API base URL sent with DIC_DEVICE_TYPE_1; every other
        // one here sends DIC_DEVICE_TYPE_2.
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["apiKey"] = "api_get_getResourcePageList"
        params["pageNumber"] = "1"
        // With pageSize 1, sort livingTime and AscOrDesc asc, the request asks for a single
        // resource: the first by livingTime among those in category 172 with this resource type
        // and liveState 1.
        params["pageSize"] = "1"
        params["categoryIds"] = "172"
        params["sort"] = "livingTime"
        params["resDicType"] = "DIC_RESOURCE_TYPE_8"
        params["liveState"] = "1"
        // The key is spelled AscOrDesc exactly; changing its case changes the parameter name the
        // server receives.
        params["AscOrDesc"] = "asc"

        params["contentType"] = "application/json;charset=utf-8"
        params["datatype"] = "json"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomeLiveSingleListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页变学习动为自觉banner
     */
    fun getHomeBxdwtorBannerList(type: String): BannerNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // Four items per call; three of the wrappers at the end of the object reuse this function
        // for columns 121, 123 and 124.
        params["pageSize"] = "4"

        params["publishColumnDic"] = type
        params["publishArea"] = ""
        params["showNoPublish"] = "1"
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页展示风采banner
     */
    fun getHomeZbygBannerList(type: String,pageNumber:String): BannerNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        // Unlike the fixed-page banners, the page index comes from the caller with three items per
        // page, so page "3" asks for the third block of three.
        params["pageNumber"] = pageNumber
        params["pageSize"] = "3"

        params["publishColumnDic"] = type
        params["publishArea"] = ""
        params["showNoPublish"] = "1"
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页创新图腾banner  推荐
     */
    fun getHomeNewJctjBannerList(pageNumber:String): JctjNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // A different operation, with the column fixed to PUBLISH_COLUMN_DIC_122 and a
        // configNumKey parameter; only the page index varies, with ten items per page.
        params["apiKey"] = "api_get_getRecommendAndUserRelated"
        params["pageNumber"] = pageNumber
        params["pageSize"] = "10"

        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_122"
        params["configNumKey"] = "recommend.home.number"
        params["previewFlag"] = ""
        params["userId"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, JctjNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    /**
     * 读点政策页面-政策找寻列表
     */

    fun getHomeRdzcData(): RdzxNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getNewsByPage"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["contentType"] = "application/json;charset=utf-8"
        params["categoryName"] = ""
        params["datatype"] = "json"
        // Sent with postContent and bound to RdzxNewListBean; getHomeNewsList calls the same
        // apiKey with the same paging but a different helper call and bean.
        val result = HttpDataHelp.postContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, RdzxNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页今日推荐
     */
    fun getTodayPopularData(): TodayPopularListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        // pageSize 10000 with page 1 fetches the whole column in one request.
        params["pageSize"] = "10000"
        params["publishColumnDic"] = "PUBLISH_HOME_RMTJ"
        params["publishArea"] = ""
        // This function and the column reads after it send the current InfoBiz.userId, while the
        // banner functions above send userId blank.
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        // Posted, like getHomeFocusList, while the HomePageBean reads below use the same apiKey
        // through getContent.
        val result = HttpDataHelp.postContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, TodayPopularListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页大家都在看数据
     */
    fun getHomeFocusList(): HomeFocusBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        // Eight items from PUBLISH_COLUMN_DIC_54 in one fixed page.
        params["pageSize"] = "8"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_54"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.postContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomeFocusBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * 首页读书会数据
     */
    fun getHomeReadList(): HomePageBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_64"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        // The reply is bound to HomePageBean, the type shared by the five functions from here to
        // getHomeDCGList; they differ only in column code and page size.
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页直播网上直播
     */
    fun getHomeLIVEList(): HomePageBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        // Three items from PUBLISH_HOME_LIVE.
        params["pageSize"] = "3"
        params["publishColumnDic"] = "PUBLISH_HOME_LIVE"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页直播线上活动
     */
    fun getHomeXHDList(): HomePageBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"

        params["pageNumber"] = "1"
        // pageSize 9999 with page 1 takes the whole column at once.
        params["pageSize"] = "9999"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_52"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页微讲坛
     */
    fun getHomeXCYList(): HomePageBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"

        params["pageNumber"] = "1"
        // Four items from PUBLISH_COLUMN_DIC_53; getHomeDCGList below sends the same request shape
        // for PUBLISH_HOME_VENUE.
        params["pageSize"] = "4"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_53"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页读点场馆
     */
    fun getHomeDCGList(): HomePageBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"

        params["pageNumber"] = "1"
        params["pageSize"] = "4"
        params["publishColumnDic"] = "PUBLISH_HOME_VENUE"

        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 首页赣读金-推荐阅读
     */
    fun getHomeGDJList(): HomeGDJListBean? {
        // This request does not use the apiKey scheme: the path is appended to getGDJ_BASE_URL_1
        // with no separator added, so the base value has to end with a slash.
        val url = "${HttpUrls.getGDJ_BASE_URL_1()}v1/bizRecommend/recommendlist"
        val params = HashMap<String, String>()
        // Only the column and a page size of four are sent; there is no apiKey, deviceType or
        // pageNumber.
        params["recommendColumn"] = "SPECIAL_RECOMMEND_GJY_05"
        params["pageSize"] = "4"
        val result = HttpDataHelp.postContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomeGDJListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 维度数据采集
     */
    fun MaidianInterface(
        url_title: String,
        access_url: String, deviceId: String,
    ): AnyResult {
        // Events go to the address from getMaidianUrl rather than the API base URL, and the
        // function returns whatever postBase yields as a non-nullable AnyResult.
        val url: String = HttpUrls.getMaidianUrl()
        // Reads the JVM http.agent property; the !! below requires it to be set, or the call
        // throws NullPointerException before any request is made.
        val property = System.getProperty("http.agent")
        val params: HashMap<String, String> = HashMap<String, String>()
        // A new random UUID on each call gives every reported event its own requestId, even when
        // two calls report the same page.
        var requestId = UUID.randomUUID().toString()
        params.put("requestId", requestId)
        params.put("deviceId", deviceId)
        // Fields this app does not fill are still sent, as blank values, so every event carries
        // the full set of keys.
        params.put("moduleId", "")
        params.put("specialId", "")
        params.put("topicId", "")
        params.put("pageId", "")
        params.put("pageResId", "")
        params.put("eventCode", "")
        params.put("resolution", "")
        params.put("site_id", "")
        params.put("cookie_id", "")
        params.put("access_url", access_url)
        // access_domain always comes from getBaseH5Url, while access_url and url_title come from
        // the caller.
        params.put("access_domain", HttpUrls.getBaseH5Url())
        params.put("language", "zh-CN")
        params.put("browser", "")
        params.put("browser_core", "")
        params.put("user_agent", property!!)
        // begin_timestamp is the send time in milliseconds since the epoch, and end_timestamp
        // stays blank, so each event records one moment rather than a span.
        params.put("begin_timestamp", System.currentTimeMillis().toString())
        params.put("end_timestamp", "")
        params.put("url_title", url_title)
        // device_type is plain "2", not the DIC_DEVICE_TYPE_ code that the API base URL requests
        // use.
        params.put("device_type", "2")
        return postBase(url, params, AnyResult::class.java)
    }

    /**
     * 首页新闻列表
     */
    fun getHomeNewsList(): HomeNewListBean? {
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getNewsByPage"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["categoryName"] = ""
        // Same apiKey and paging as getHomeRdzcData, but sent through getContent without
        // contentType and datatype, and bound to HomeNewListBean.
        val result = HttpDataHelp.getContent(url, params)
        try {
            val objectMapper = ObjectMapper()
            val root = objectMapper.readTree(result)
            return objectMapper.treeToValue(root, HomeNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    // HomeHomeNewFragment reads each section under its own name; the columns are those HomeHomeNewNewFragment's
    // refresh tasks pass (banner 125 and 合作专区 123 are the unused numbers between them).
    fun getHomeNewIconBannerList() = getHomeNewBannerList("PUBLISH_COLUMN_DIC_148")
    /**
     * These wrappers fix the column code so callers pass none; this one and the next two go
     * through getHomeBxdwtorBannerList and get four items, while those calling
     * getHomeNewBannerList get up to 100.
     */
    fun getHomeNewBxdwtBannerList() = getHomeBxdwtorBannerList("PUBLISH_COLUMN_DIC_121")
    fun getHomeNewHzzqBannerList() = getHomeBxdwtorBannerList("PUBLISH_COLUMN_DIC_123")
    fun getHomeNewDfzcBannerList() = getHomeBxdwtorBannerList("PUBLISH_COLUMN_DIC_124")
    /**
     * Not a banner request: it returns the RdzxNewListBean from getHomeRdzcData, a different type
     * from its neighbours.
     */
    fun getHomeNewRdzxBannerList() = getHomeRdzcData()
    /**
     * Columns 127 through 130 go through getHomeNewBannerList with its page size of 100.
     */
    fun getHomeNewDfyzqBannerList() = getHomeNewBannerList("PUBLISH_COLUMN_DIC_127")
    fun getHomeNewSfBxdwtBannerList() = getHomeNewBannerList("PUBLISH_COLUMN_DIC_128")
    fun getHomeNewSfHzzqBannerList() = getHomeNewBannerList("PUBLISH_COLUMN_DIC_129")
    fun getHomeNewSfDfzcBannerList() = getHomeNewBannerList("PUBLISH_COLUMN_DIC_130")
    /** The follow-up popup: the first follow2 entry of the home advert. */
    fun getHomeNewFollowTwoList() = getAd()
}
