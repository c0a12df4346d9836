/*
 * Asks the API for summary data about a shared link and maps the text reply onto ShareDetailBean
 * through a Jackson tree, returning null when parsing fails.
 */
package com.elritia.cc.phone.biz.web

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.calendar.ShareDetailBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls
import java.net.URLEncoder

object WebBiz : IBaseBiz {
    fun getShareUrlData(shareurl:String):ShareDetailBean?{
        val url = HttpUrls.getApiBaseUrl()
        val params = HashMap<String,String>().apply {
            put("deviceType","DIC_DEVICE_TYPE_2")
            put("apiKey","api_get_getResShareSimpleInfo")
            put("url", URLEncoder.encode(shareurl,"UTF-8"))
        }
        val result = HttpDataHelp.getContent(url,params)
        try {
            val mapper = ObjectMapper()
            // Any exception from reading or mapping the reply is printed and swallowed, so callers
            // only ever see a null result.
            return  mapper.treeToValue(mapper.readTree(result), ShareDetailBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
