/*
 * Fetches several lists from the backend and turns each JSON reply into a bean, one method per
 * list. Every method builds a fresh map of string parameters, sends it through HttpDataHelp, then
 * parses the text into a Jackson tree and binds that tree to the method's bean class. Most calls
 * go to HttpUrls.apiBaseUrl and pick the backend operation with the apiKey entry. getHomeGDJList
 * instead posts to a path under HttpUrls.GDJ_BASE_URL_1. The object keeps no state between calls,
 * so the methods can be called in any order, and each returns null when parsing or binding fails.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.HomeGDJListBean
import com.elritia.cc.phone.bean.HomeNewListBean
import com.elritia.cc.phone.bean.HomePageBean
import com.elritia.cc.phone.bean.home.home.HomeAdListBean
import com.elritia.cc.phone.bean.home.home.HomeBannerListBean
import com.elritia.cc.phone.bean.home.home.HomeFocusBean
import com.elritia.cc.phone.bean.home.home.TodayPopularListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

/**
 * As a Kotlin object this is one shared instance with no fields; apart from reading
 * InfoBiz.userId, concurrent calls share nothing.
 */
object HomeHomeBiz : IBaseBiz {

    /**
     * Sends only apiKey and deviceType, with no paging or user parameters.
     */
    fun getAd(): HomeAdListBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getResAdvert3"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        // The request runs before the try block, so an exception from postContent reaches the
        // caller. Any exception from readTree or treeToValue is printed and turns into a null
        // result.
        val data = HttpDataHelp.postContent(url, map)
        try {
            // A new ObjectMapper is created on each call. readTree parses the text to a JsonNode,
            // and treeToValue maps that whole tree onto the bean, so the bean must match the top
            // level of the reply.
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomeAdListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same request shape as getAd; only the apiKey value and the bean the reply is bound to
     * differ.
     */
    fun getHomeBannerList(): HomeBannerListBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getHomeBanner"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomeBannerListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Asks api_get_getRecommendedList for page 1 with a pageSize of 10000, so the
     * PUBLISH_HOME_RMTJ list is requested in a single reply of up to 10000 items.
     */
    fun getTodayPopularData(): TodayPopularListBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "10000"
        map["publishColumnDic"] = "PUBLISH_HOME_RMTJ"
        // publishArea is sent as an empty string rather than left out, so the key is always
        // present in the request.
        map["publishArea"] = ""
        // InfoBiz.userId is read when the method runs, so the request carries whichever user is
        // set at that moment.
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), TodayPopularListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same parameters as getTodayPopularData except pageSize 8 and column PUBLISH_COLUMN_DIC_54,
     * with the reply bound to HomeFocusBean.
     */
    fun getHomeFocusList(): HomeFocusBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "8"
        map["publishColumnDic"] = "PUBLISH_COLUMN_DIC_54"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomeFocusBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Same parameter set as the other recommended-list calls, with pageSize 10 and column
     * PUBLISH_COLUMN_DIC_64.
     */
    fun getHomeReadList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "10"
        map["publishColumnDic"] = "PUBLISH_COLUMN_DIC_64"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        // Sent with HttpDataHelp.getContent instead of postContent, as are the later methods
        // except getHomeGDJList. The same map supplies the parameters.
        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Requests 3 items of PUBLISH_HOME_LIVE. getHomeReadList, getHomeXHDList, getHomeXCYList and
     * getHomeDCGList also bind their replies to HomePageBean, so a change to that bean affects all
     * five.
     */
    fun getHomeLIVEList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "3"
        map["publishColumnDic"] = "PUBLISH_HOME_LIVE"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * A pageSize of 9999 asks for the PUBLISH_COLUMN_DIC_52 column in one page.
     */
    fun getHomeXHDList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "9999"
        map["publishColumnDic"] = "PUBLISH_COLUMN_DIC_52"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Differs from getHomeDCGList only in publishColumnDic: PUBLISH_COLUMN_DIC_53 here,
     * PUBLISH_HOME_VENUE there. Both ask for 4 items.
     */
    fun getHomeXCYList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "4"
        map["publishColumnDic"] = "PUBLISH_COLUMN_DIC_53"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getHomeDCGList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "4"
        map["publishColumnDic"] = "PUBLISH_HOME_VENUE"
        map["publishArea"] = ""
        map["userId"] = InfoBiz.userId
        map["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"

        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Sends no apiKey, deviceType or userId, only recommendColumn and pageSize, and goes through
     * postContent.
     */
    fun getHomeGDJList(): HomeGDJListBean? {
        // The path is appended directly, so GDJ_BASE_URL_1 must end with a slash for the result to
        // be a well-formed URL.
        val url = HttpUrls.GDJ_BASE_URL_1 + "v1/bizRecommend/recommendlist"
        val map = HashMap<String, String>()
        map["recommendColumn"] = "SPECIAL_RECOMMEND_GJY_05"
        map["pageSize"] = "4"

        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomeGDJListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Uses apiKey api_post_getNewsByPage but is sent through getContent. categoryName is sent
     * empty, and no userId or publishColumnDic is included.
     */
    fun getHomeNewsList(): HomeNewListBean? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_post_getNewsByPage"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageNumber"] = "1"
        map["pageSize"] = "10"
        map["categoryName"] = ""

        val data = HttpDataHelp.getContent(url, map)
        try {
            val mapper = ObjectMapper()
            return mapper.treeToValue(mapper.readTree(data), HomeNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }


}
