/*
 * Fetches lists from HttpUrls.apiBaseUrl and turns the returnData node of each JSON reply into a
 * Kotlin list of beans. Each method builds a string parameter map that names the operation by
 * apiKey and sends it with HttpDataHelp.postContent. It then reads the reply as a Jackson tree and
 * binds every child of returnData separately. getReadHotData instead starts two requests in
 * GlobalScope that differ only in their sort value, and no state is kept between calls.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.home.read.ReadBannerBean
import com.elritia.cc.phone.bean.home.read.ReadLikeBean
import com.elritia.cc.phone.network.HttpUrls
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object HomeReadBiz {
    /**
     * pubChannelDic is sent empty here, whereas HomeHomeBiz sends PUBLISH_CHANNEL_DIC_1.
     */
    fun getReadBannerData(): List<ReadBannerBean>? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendedList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageSize"] = "3"
        map["pageNumber"] = "1"
        map["pubChannelDic"] = ""
        map["publishArea"] = ""
        map["publishColumnDic"] = "PUBLISH_COLUMN_DIC_59" //轮播
        // postContent runs outside the try, so a failure there reaches the caller, while parse
        // errors give null.
        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            val readTree = mapper.readTree(data)
            // JsonNode.get returns null when the reply has no returnData field; the map below then
            // throws a NullPointerException, which the catch turns into null. A scalar returnData
            // iterates as empty and yields an empty list, and an object yields one bean per field
            // value.
            val returnData = readTree["returnData"]
            // Each element is bound on its own, so one element that fails to bind makes the whole
            // call return null rather than a partial list.
            val list = returnData.map { mapper.treeToValue(it, ReadBannerBean::class.java) }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Asks api_get_getRecommendByResType for 8 items of resourceType DIC_RESOURCE_TYPE_3 and
     * parses them the same way as getReadBannerData.
     */
    fun getReadLikeData(): List<ReadLikeBean>? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getRecommendByResType"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageSize"] = "8"
        map["pageNumber"] = "1"
        map["resourceType"] = "DIC_RESOURCE_TYPE_3"
        val data = HttpDataHelp.postContent(url, map)
        try {
            val mapper = ObjectMapper()
            val readTree = mapper.readTree(data)
            val returnData = readTree["returnData"]
            val list = returnData.map { mapper.treeToValue(it, ReadLikeBean::class.java) }
            return list
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // Starts both requests in the background; their results are not used and null is returned.
    fun getReadHotData(): List<ReadLikeBean>? {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_resBookList"
        // deviceType here is DIC_DEVICE_TYPE_1, while the other requests that send deviceType use
        // DIC_DEVICE_TYPE_2.
        map["deviceType"] = "DIC_DEVICE_TYPE_1"
        map["pageSize"] = "3"
        map["pageNumber"] = "1"
        // hotParams and newParams are separate copies of map, so setting sort in one changes
        // neither the other nor the base map.
        val hotParams = HashMap<String, String>()
        hotParams.putAll(map)
        hotParams["sort"] = "hot"
        val newParams = HashMap<String, String>()
        newParams.putAll(map)
        newParams["sort"] = "new"
        // GlobalScope.launch returns at once, so the method reaches its return before either
        // request finishes, and the job is not bound to any caller's scope.
        GlobalScope.launch {
            // Both async blocks are children of the launch and may run concurrently. Each catches
            // its own exceptions, so one failing request yields null for that block without
            // cancelling the other.
            async {
                try {
                    // Here the request sits inside the try, so network failures are caught too.
                    val data = HttpDataHelp.postContent(url, hotParams)
                    val mapper = ObjectMapper()
                    val readTree = mapper.readTree(data)
                    val returnData = readTree["returnData"]
                    val list = returnData.map { mapper.treeToValue(it, ReadLikeBean::class.java) }
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            async {
                try {
                    val data = HttpDataHelp.postContent(url, newParams)
                    val mapper = ObjectMapper()
                    val readTree = mapper.readTree(data)
                    val returnData = readTree["returnData"]
                    val list = returnData.map { mapper.treeToValue(it, ReadLikeBean::class.java) }
                    list
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
        return null
    }


}
