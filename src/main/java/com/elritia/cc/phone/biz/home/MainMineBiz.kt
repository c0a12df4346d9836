/*
 * Fetches account, home-page and app-version data through HttpDataHelp and turns each JSON reply
 * into a bean. Every method follows one shape: it builds a parameter map, calls getContent or
 * postContent against the old or new base URL, then parses the returned text with a fresh Jackson
 * ObjectMapper. Any exception while parsing is printed and the method returns null instead of
 * throwing, so callers must handle null for an unreadable reply. Several requests read the current
 * user's id and token from InfoBiz at call time.
 */
package com.elritia.cc.phone.biz.home

import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.bean.LocalHisBeanList
import com.elritia.cc.phone.bean.home.home.GklsListBean
import com.elritia.cc.phone.bean.home.home.appCenterSettingBean
import com.elritia.cc.phone.bean.home.home.appGxsbSettingBean
import com.elritia.cc.phone.bean.home.home.pinDaoListBean
import com.elritia.cc.phone.bean.updateTokenBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

object MainMineBiz : IBaseBiz {
    // Read as a property by AllPinDaoActivity.
    val pinDaoList: pinDaoListBean? @JvmName("pinDaoList") get() = getPinDaoList()

    fun getHomeNewXBannerList(): appCenterSettingBean? {
        return HttpDataHelp.getContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                put("deviceType", "DIC_DEVICE_TYPE_2")
                put("apiKey", "api_get_getColumnConfigList")
                put("pid", "2797")
                // The current login state from InfoBiz is sent as text, read fresh on each call.
                put("isLogin", "${InfoBiz.isLogin()}")
            }
        ).let {
            // The return null inside this inlined let exits getHomeNewXBannerList itself, and the
            // same pattern ends every method below.
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), appCenterSettingBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun getDeviceIndoList(): appGxsbSettingBean? {
        // Posts the current user id to list that user's devices; the id is read from InfoBiz when
        // the map is built.
        return HttpDataHelp.postContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                put("apiKey", "api_get_getUserDeviceList")
                put("deviceType", "DIC_DEVICE_TYPE_2")
                put("userId", InfoBiz.getUserId())
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), appGxsbSettingBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun removeDeviceInfo(id: String): AnyResult? {
        return HttpDataHelp.postContent(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_post_delUserDevice")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            // Concatenating with an empty string yields the same text as id, since the parameter
            // is non-null.
            put("id", "" + id)
        }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), AnyResult::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun MianUpdateToken(): updateTokenBean? {
        // Unlike the other calls, this one goes to the new base URL with DIC_DEVICE_TYPE_1. It
        // sends contentType, async and datatype as ordinary entries in the parameter map,
        // alongside the current user id and token.
        return HttpDataHelp.getContent(HttpUrls.getApiNewBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_post_regenToken")
            put("deviceType", "DIC_DEVICE_TYPE_1")
            put("userId", InfoBiz.getUserId())
            put("userToken", InfoBiz.getUserToken())
            put("contentType", "application/json;charset=utf-8")
            put("async", "false")
            put("datatype", "json")
        }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), updateTokenBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }


    fun getHomeCycdList(): appCenterSettingBean? {
        return HttpDataHelp.getContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                put("deviceType", "DIC_DEVICE_TYPE_2")
                put("apiKey", "api_get_getColumnConfigList")
                // This is the same request as getHomeNewXBannerList except for the pid value, so
                // the two differ only in which column configuration is returned.
                put("pid", "2798")
                put("isLogin", "${InfoBiz.isLogin()}")
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), appCenterSettingBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    //个人记录
    fun getHomeGklsList(): GklsListBean? {
        return HttpDataHelp.getContent(
            HttpUrls.getApiNewBaseUrl(), hashMapOf<String, String>().apply {
                put("deviceType", "DIC_DEVICE_TYPE_2")
                put("apiKey", "api_get_getUserVideoPlayList")
                // Asks for only the first 10 records, limited to three resource types joined with
                // commas in one parameter.
                put("pageSize", "10")
                put("pageNumber", "1")
                put("userId", InfoBiz.getUserId())
                put("resourceTypeDic", "DIC_RESOURCE_TYPE_1,DIC_RESOURCE_TYPE_8,DIC_RESOURCE_TYPE_34")
                put("contentType", "application/json;charset=utf-8")
                put("datatype", "json")
                put("userToken", InfoBiz.getUserToken())
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), GklsListBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun getPinDaoList(): pinDaoListBean? {
        return HttpDataHelp.postContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                put("apiKey", "api_get_getColumnConfigList")
                put("deviceType", "DIC_DEVICE_TYPE_2")
                // This column request is posted with an empty isLogin instead of the current login
                // state.
                put("pid", "2826")
                put("isLogin", "")
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), pinDaoListBean::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    //查询播放历史信息
    fun getResourcelnfoList(resIds: String?): LocalHisBeanList? {
        return HttpDataHelp.getContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                put("deviceType", "DIC_DEVICE_TYPE_2")
                put("apiKey", "api_get_getResourceInfoList")
                // The !! runs while the map is built, before the try, so a null resIds throws
                // NullPointerException out of this method instead of returning null.
                put("resIds", resIds!!)
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), LocalHisBeanList::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

    fun getAppUpdateData(): AppUpDateReturn? {
        return HttpDataHelp.getContent(
            HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
                // Version data is requested by a fixed type only; no installed version number is
                // sent with the request.
                put("apiKey", "api_get_getAppVersionByType")
                put("deviceType", "DIC_DEVICE_TYPE_2")
                //appType 代表业务类型
                put("appType", "APP_VERSION_TYPE_DIC_1")
            }
        ).let {
            try {
                val mapper = ObjectMapper()
                mapper.treeToValue(mapper.readTree(it), AppUpDateReturn::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }

}
