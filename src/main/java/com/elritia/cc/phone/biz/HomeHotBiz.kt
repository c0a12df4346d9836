/*
 * Fetches the home screen's hot banner list and two paged venue lists by POSTing form parameters
 * to HttpUrls.apiBaseUrl and mapping the JSON reply with Jackson. Each method builds a fresh
 * parameter map and reads the user id and location from InfoBiz at call time. It sends the map
 * through HttpDataHelp.postContent and parses the reply into a bean. A reply that Jackson cannot
 * read or map yields null, while anything thrown by postContent is outside the try and reaches the
 * caller.
 */
package com.elritia.cc.phone.biz

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.HomePageBean
import com.elritia.cc.phone.bean.HomeVenuePageBean
import com.elritia.cc.phone.network.HttpUrls

object HomeHotBiz {

    /**
     * 热门的banner列表
     * */
    fun getHotBannerList(): HomePageBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Banners are always requested as the first page of up to 10 entries, and there is no
        // paging parameter.
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_67"
        params["publishArea"] = ""
        params["userId"] = InfoBiz.userId
        params["pubChannelDic"] = ""
        val key = HttpDataHelp.postContent(url, params)
        return try {
            val mapper = ObjectMapper()
            // Reading into a tree first and then converting means malformed JSON and a tree that
            // does not fit HomePageBean both fail inside this try, and both end as null.
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, HomePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 热门的列表数据
     * pageNumber = 分页页码
     * */
    fun getHotListPage(pageNumber: Int): HomeVenuePageBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getNewVenueList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = pageNumber.toString()
        // This uses the same apiKey as getHotVenuePage. The two calls differ only in pageSize (4
        // here, 20 there) and selectType ("top" here, "news" there), so they fill the same
        // response bean with different selections.
        params["pageSize"] = 4.toString()
        params["venueType"] = ""
        params["venueId"] = ""
        // areaId and areaIp both carry the stored city id, and the location fields are sent
        // exactly as InfoBiz holds them.
        params["areaId"] = InfoBiz.cityID
        params["areaIp"] = InfoBiz.cityID
        params["longitude"] = InfoBiz.longitude
        params["latitude"] = InfoBiz.latitude
        params["selectType"] = "top"
        params["userId"] = InfoBiz.userId
        val key = HttpDataHelp.postContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, HomeVenuePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 最新的列表数据
     * pageNumber = 分页页码
     * */
    fun getHotVenuePage(pageNumber: Int): HomeVenuePageBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getNewVenueList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = 20.toString()
        params["venueType"] = ""
        params["venueId"] = ""
        params["areaId"] = InfoBiz.cityID
        params["areaIp"] = InfoBiz.cityID
        params["longitude"] = InfoBiz.longitude
        params["latitude"] = InfoBiz.latitude
        // "news" selects the newest list the doc comment describes, in pages of 20.
        params["selectType"] = "news"
        params["userId"] = InfoBiz.userId
        val key = HttpDataHelp.postContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, HomeVenuePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
