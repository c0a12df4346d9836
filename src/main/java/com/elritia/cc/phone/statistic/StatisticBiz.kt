/*
 * Posts statistics data over HTTP and reads back the returnCode field of the JSON reply: submit
 * sends the map as a JSON body to one URL, while submitDetail passes the map to postContent for
 * another.
 */
package com.elritia.cc.phone.statistic

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.util.HttpDataHelp
import com.welberel.library_base.util.toJson
import com.elritia.cc.phone.network.HttpUrls

object StatisticBiz {
    fun submit(params: HashMap<String, String>): String? {
        val s = HttpDataHelp.postJson(HttpUrls.maidianUrl, params.toJson())
        return try {
            // A missing returnCode makes get return null, so toString throws and the method
            // returns null. Jackson's toString gives the node's JSON text, so a string code comes
            // back with its quotes.
            ObjectMapper().readTree(s).get("returnCode").toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun submitDetail(params: HashMap<String, String>): String? {
        val s = HttpDataHelp.postContent(HttpUrls.apiBaseUrl, params)
        return try {
            ObjectMapper().readTree(s).get("returnCode").toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
