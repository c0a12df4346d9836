/*
 * Shared GET and POST helpers copy the caller's parameters and add default userId and deviceType
 * values only when they are absent. They then send the map through HttpDataHelp and let Jackson
 * map the reply straight into the requested class.
 */
package com.elritia.cc.phone.biz

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp

@Suppress("UNCHECKED_CAST") // callers read the bean as their own non-null type; null still means a failed request or parse
interface IBaseBiz {
    fun <T> getBase(url:String,map:HashMap<String,String>? = null,clazz: Class<T>):T {
        // Copying into a new map leaves the caller's map untouched while defaults are added.
        val param = HashMap<String,String> ()
        if(map != null){
            param.putAll(map)
        }
        // Caller values win: a map that already holds deviceType "DIC_DEVICE_TYPE_1" keeps it, and
        // only missing keys get the stored user id or "DIC_DEVICE_TYPE_2".
        if(!param.containsKey("userId")){
            param["userId"] = InfoBiz.userId
        }
        if(!param.containsKey("deviceType")){
            param["deviceType"] = "DIC_DEVICE_TYPE_2"
        }
        val key = HttpDataHelp.getContent(url, param)
        return try {
            val mapper = ObjectMapper()
            mapper.readValue(key,clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null as T
        }
    }

    /**
     * This is identical to getBase except that the request goes out through postContent.
     */
    fun <T> postBase(url:String,map:HashMap<String,String>? = null,clazz: Class<T>):T {
        val param = HashMap<String,String> ()
        if(map != null){
            param.putAll(map)
        }
        if(!param.containsKey("userId")){
            param["userId"] = InfoBiz.userId
        }
        if(!param.containsKey("deviceType")){
            param["deviceType"] = "DIC_DEVICE_TYPE_2"
        }
        val key = HttpDataHelp.postContent(url, param)
        return try {
            val mapper = ObjectMapper()
            mapper.readValue(key,clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null as T
        }
    }
}
