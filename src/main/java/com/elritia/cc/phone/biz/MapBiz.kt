/*
 * Queries the culture map backend by GET to HttpUrls.apiBaseUrl, with the call selected by an
 * apiKey parameter, for a searched position, map-area venue lists, banners and recommendation
 * lists. getMapVenuePage converts screen coordinates with GPSUtils.convertToBaidu before sending
 * them, whereas getMapVenueBannerList sends coordinate strings exactly as given. User and location
 * fields come from InfoBiz at the moment each call runs. Each method here that parses a reply
 * returns null when parsing fails, and getMapActionPage makes no request of its own but forwards
 * to ActionBiz.
 */
package com.elritia.cc.phone.biz

import com.amap.api.maps.model.LatLng
import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.MapActionPageBean
import com.elritia.cc.phone.bean.MapVenuePageBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.map.MapFjrmListBean
import com.elritia.cc.phone.bean.home.map.MapVenueListBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.GPSUtils

/**
 * No fields are kept: each call builds its own parameter map and ObjectMapper, so calls share only
 * what InfoBiz holds.
 */
object MapBiz {


    fun searchPosition(key: String, center: LatLng?): LatLng? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_searchCultureMap"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // With a null center, both coordinates are sent as the text "null", because a safe call on
        // null yields null and its toString gives "null".
        params["centerPointLon"] = center?.longitude.toString()
        params["centerPointLat"] = center?.latitude.toString()
        params["venueName"] = key
        params["userId"] = InfoBiz.userId
        val content = HttpDataHelp.getContent(url, params)
        try {
            val ob = ObjectMapper()
            val json = ob.readTree(content)
            // Only returnCode "1" counts as success. Any other code ends at return null, and so
            // does a reply missing returnData, centerPoint or either coordinate, because the
            // missing node throws inside the try.
            if (json.get("returnCode").asText() == "1") {
                // Coordinates are read as text and then parsed, so both a string and a numeric
                // JSON value work, while a non-numeric value throws, is caught and gives null.
                val atitude = json.get("returnData").get("centerPoint").get("latitude")
                    .asText().toDouble()
                val longitude = json.get("returnData").get("centerPoint").get("longitude")
                    .asText().toDouble()
                // LatLng takes latitude first, then longitude.
                return LatLng(atitude, longitude)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取列表数据
     * */
    fun getMapVenuePage(venueName: String, pageNumber: Int, sort: String, center: LatLng,   //屏幕的中心点
                        diagonalX: LatLng,
                        diagonalY: LatLng
    ): MapVenuePageBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // The center and both diagonal corners go through the same conversion, so all four points
        // in the request share one coordinate system.
        val centerPos = GPSUtils.convertToBaidu(center)
        val diagonalXPos = GPSUtils.convertToBaidu(diagonalX)
        val diagonalYPos = GPSUtils.convertToBaidu(diagonalY)
        // A stored location takes priority, and longitude and latitude fall back to the unconverted
        // center independently. A non-empty but non-numeric stored string throws here, outside the try.
        val startLongitude = if (InfoBiz.longitude.isEmpty()) center.longitude else InfoBiz.longitude.toDouble()
        val startLatitude = if (InfoBiz.latitude.isEmpty()) center.latitude else InfoBiz.latitude.toDouble()
        // This overload is called with longitude first, then latitude.
        val startPos = GPSUtils.convertToBaidu(startLongitude,startLatitude)

        params["apiKey"] = "api_get_listDistrictAndCounty"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = pageNumber.toString()
        // The page size is fixed at 20, and the caller supplies only the page number and the sort
        // key.
        params["pageSize"] = 20.toString()
        params["sort"] = sort
        params["startPointLat"] = startPos.latitude.toString()
        params["startPointLon"] = startPos.longitude.toString()
        params["diagonalXLat"] = diagonalXPos.latitude.toString()
        params["diagonalXLon"] = diagonalXPos.longitude.toString()
        params["diagonalYLat"] = diagonalYPos.latitude.toString()
        params["diagonalYLon"] = diagonalYPos.longitude.toString()
        params["centerPointLon"] = centerPos.longitude.toString()
        params["centerPointLat"] = centerPos.latitude.toString()
        params["venueType"] = ""
        params["venueName"] = venueName
        params["userId"] = InfoBiz.userId
        // Only parsing is inside the try, so anything thrown by getContent reaches the caller.
        val key = HttpDataHelp.getContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, MapVenuePageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * 场馆地图banner列表
     * */
    fun getDfyzqList(): BannerNewListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()

        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendedList"
        params["pageNumber"] = "1"
        // One page of up to 100 banners is requested, so no further paging follows.
        params["pageSize"] = "100"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_132"
        params["publishArea"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        params["userId"] = InfoBiz.userId

        // The banners are fetched with GET here, whereas HomeHotBiz POSTs the same apiKey with
        // column code 67 instead of 132.
        val key = HttpDataHelp.getContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, BannerNewListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取发现热门列表
     * */
    fun getFjmsList(): MapFjrmListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // Same request shape as getWntjList; only apiKey, publishColumnDic and sortBy
        // differ. Location comes from InfoBiz, so empty strings are sent when no location is
        // stored.
        params["apiKey"] = "api_get_getRecommendAndWeekTop"
        params["pageNumber"] = "1"
        // Only the first page of six entries is requested.
        params["pageSize"] = "6"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_133"
        params["publishArea"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        params["userId"] = InfoBiz.userId
        params["latitude"] = InfoBiz.latitude
        params["longitude"] = InfoBiz.longitude
        params["areaId"] = ""
        params["areaName"] = InfoBiz.currentProCity
        // "hot" here versus "distance" in getWntjList.
        params["sortBy"] = "hot"
        val key = HttpDataHelp.getContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, MapFjrmListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取为你推荐列表
     * */
    fun getWntjList(): MapFjrmListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["apiKey"] = "api_get_getRecommendAndUserRelatedVenue"
        params["pageNumber"] = "1"
        params["pageSize"] = "6"
        params["publishColumnDic"] = "PUBLISH_COLUMN_DIC_134"
        params["publishArea"] = ""
        params["pubChannelDic"] = "PUBLISH_CHANNEL_DIC_1"
        params["userId"] = InfoBiz.userId
        // Location is sent as the stored strings, without the conversion that getMapVenuePage
        // applies.
        params["latitude"] = InfoBiz.latitude
        params["longitude"] = InfoBiz.longitude
        params["areaId"] = ""
        params["areaName"] = InfoBiz.currentProCity
        params["sortBy"] = "distance"
        val key = HttpDataHelp.getContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, MapFjrmListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 获取地图区域内的场馆列表
     * */
    fun getMapVenueBannerList(
        diagonalXLat: String,
        diagonalYLon: String,
        centerPointLon: String,
        centerPointLat: String,
        diagonalYLat: String,
        diagonalXLon: String,
        venueName: String
    ): MapVenueListBean? {
        val url = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // This uses the same apiKey as getMapVenuePage, but the request has no paging, start point
        // or userId. It always uses sort "default" and passes coordinates through unconverted.
        params["apiKey"] = "api_get_listDistrictAndCounty"


        // The function takes diagonalXLat, diagonalYLon, centerPointLon, centerPointLat,
        // diagonalYLat and diagonalXLon in that order, so a positional caller must follow it
        // exactly; for example, the third argument is a longitude.
        params["diagonalXLat"] = diagonalXLat
        params["diagonalYLon"] = diagonalYLon
        params["centerPointLon"] = centerPointLon
        params["sort"] = "default"
        params["centerPointLat"] = centerPointLat
        params["diagonalYLat"] = diagonalYLat
        params["venueType"] = ""
        params["diagonalXLon"] = diagonalXLon
        params["venueName"] = venueName

        val key = HttpDataHelp.getContent(url, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(key)
            mapper.treeToValue(jsonNode, MapVenueListBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 地图页面活动列表: the map's action page, by activity name, as ActionBiz queries it */
    fun getMapActionPage(activityName: String, pageNumber: Int, sort: String, center: LatLng, diagonalX: LatLng, diagonalY: LatLng): MapActionPageBean? =
        ActionBiz.getActionPage(pageNumber, sort, center, diagonalX, diagonalY, activityName)
}
