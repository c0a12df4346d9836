/*
 * Fetches activity data from the backend: one call lists activity categories, and the other pages
 * activities inside a map area. Each method fills a string parameter map keyed by apiKey and
 * deviceType. It sends that map to HttpUrls.apiBaseUrl through HttpDataHelp.getContent and maps
 * the JSON reply with Jackson. When parsing or mapping throws, the method returns null.
 */
package com.elritia.cc.phone.biz

import com.amap.api.maps.model.LatLng
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.ActivityTypeBean
import com.elritia.cc.phone.bean.MapActionPageBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.GPSUtils

object ActionBiz {
    /** 获取活动分类 */
    fun getActivityTypeList(): List<ActivityTypeBean>? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()

        params["apiKey"] = "api_post_getSpecialCategoryt"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["size"] = "5"
        // The request runs before the try, so an exception raised by getContent itself reaches the
        // caller; only parsing and mapping errors become null.
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            val jsonNode = mapper.readTree(result)
            // JsonNode.get returns null when returnData is absent, and assigning that to the
            // non-null JsonNode type throws, which the catch turns into null. Every element is
            // mapped, so a returnData array holding two objects yields a list of two
            // ActivityTypeBean items.
            val returnData: JsonNode = jsonNode["returnData"]
            returnData.map { mapper.treeToValue(it, ActivityTypeBean::class.java) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**地图页面活动列表查询*/
    fun getActionPage(pageNumber : Int,
                      sort : String,
                      center : LatLng,
                      diagonalX : LatLng,
                      diagonalY : LatLng,
                      activityName : String) : MapActionPageBean? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // All three points pass through GPSUtils.convertToBaidu before their coordinates are sent.
        // The diagonalX point fills the diagonalX keys and the diagonalY point fills the diagonalY
        // keys.
        val cent = GPSUtils.convertToBaidu(center) //中心点
        val y1 = GPSUtils.convertToBaidu(diagonalX)
        val y2 = GPSUtils.convertToBaidu(diagonalY)
        params["apiKey"] = "api_get_listDistrictAndCounty"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "$pageNumber"
        // pageSize is fixed at 20, so the caller steers paging only through pageNumber. The start
        // point keys below are sent as empty strings.
        params["pageSize"] = 20.toString()
        params["sort"] = sort
        params["startPointLat"] = ""
        params["startPointLon"] = ""
        params["diagonalXLat"] = y1.latitude.toString()
        params["diagonalXLon"] = y1.longitude.toString()
        params["diagonalYLat"] = y2.latitude.toString()
        params["diagonalYLon"] = y2.longitude.toString()
        params["centerPointLon"] = cent.longitude.toString()
        params["centerPointLat"] = cent.latitude.toString()
        params["activityName"] = activityName
        params["type"] = "activity"
        params["venueType"] = ""
        params["userId"] = InfoBiz.userId
        val  result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), MapActionPageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
