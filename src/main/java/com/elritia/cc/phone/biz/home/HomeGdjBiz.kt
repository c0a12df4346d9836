/*
 * Fetches recommendation and gather lists from the GDJ_BASE_URL_1 service by posting a parameter
 * map through HttpDataHelp and binding the JSON reply to GDJListBean. Either call returns null if
 * parsing or binding throws.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.GDJListBean
import com.elritia.cc.phone.network.HttpUrls

object HomeGdjBiz {

    //获取推荐集合列表
    fun getGDJRecommendList(
        column: String = "SPECIAL_RECOMMEND_GJY_01",
        urlStr: String = "v1/bizRecommend/recommendlist"
    ): GDJListBean? {
        // urlStr is appended to GDJ_BASE_URL_1 with no separator added, so the defaults give
        // GDJ_BASE_URL_1 + "v1/bizRecommend/recommendlist". The pageSize of 999 requests one large
        // page.
        val url = HttpUrls.GDJ_BASE_URL_1 + urlStr
        val maps = HashMap<String, String>()
        maps["recommendColumn"] = column
        maps["pageSize"] = "999"
        val content = HttpDataHelp.postContent(url, maps)
        return try {
            val mapper = ObjectMapper()
            val rootNode = mapper.readTree(content)
            val reportObj = mapper.treeToValue(rootNode, GDJListBean::class.java) as GDJListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //获取集合列表
    fun getGDJGatherList(): GDJListBean? {
        val url = HttpUrls.GDJ_BASE_URL_1 + "v1/gatherList"
        val maps = HashMap<String, String>()
        // An empty map is posted, so the endpoint path alone selects the data.
        val content = HttpDataHelp.postContent(url, maps)
        return try {
            val mapper = ObjectMapper()
            val rootNode = mapper.readTree(content)
            val reportObj = mapper.treeToValue(rootNode, GDJListBean::class.java) as GDJListBean
            reportObj
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
