/*
 * Wraps the home screen's backend calls: theme icons, app update info and colour, system
 * configuration values, the paged activity list, live reservations, venue follows, one-key login,
 * device registration and collecting resources. Every method builds a fresh string map carrying
 * apiKey and deviceType. It sends the map with HttpDataHelp.postContent for the reserve, follow,
 * device and collect calls, and with getContent for the rest. A new ObjectMapper then maps the
 * whole JSON reply into a bean. Parsing or mapping failures are printed and returned as null,
 * while exceptions from the HTTP helper itself fall outside the try. Calls that act for a user
 * read InfoBiz.userId at the moment they run.
 */
package com.elritia.cc.phone.biz

import android.content.Context
import com.fasterxml.jackson.databind.ObjectMapper
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.LoginUser
import com.welberel.library_base.util.HttpDataHelp
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.AppUpDateReturn
import com.elritia.cc.phone.bean.HomeActionPageBean
import com.elritia.cc.phone.bean.MainIconBean
import com.elritia.cc.phone.bean.TimerBigBean
import com.elritia.cc.phone.bean.UpdateColorBean
import com.elritia.cc.phone.bean.updateTokenBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.DeviceUtils
import com.hpplay.common.utils.DeviceUtil

object HomeBiz : IBaseBiz {

    //获取底部按钮图片
    fun getBottomIcon() : MainIconBean? {
        val httpUrl : String = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getCurrentThemeConfig"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // An empty themeId is sent rather than omitted, so the key is always present in the
        // request.
        params["themeId"] = ""
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), MainIconBean :: class.java)

        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }
    //升级
    fun getAppUpdateData() : AppUpDateReturn?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getAppVersionByType"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // appType is fixed, so this always asks about the same app type, and the reply maps into
        // AppUpDateReturn.
        params["appType"] = "APP_VERSION_TYPE_DIC_1"
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
             mapper.treeToValue(mapper.readTree(result), AppUpDateReturn :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }

    //轮询时间
    fun getTimerData() : TimerBigBean?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // The four system-config reads share this apiKey and differ only in cfgKey and result
        // type. They send DIC_DEVICE_TYPE_1, while every other call in this object sends
        // DIC_DEVICE_TYPE_2.
        params["apiKey"] = "api_get_getSystemConfig"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["cfgKey"] = "sys_refresh_cfg"
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), TimerBigBean :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }
    //读取 rsa.publickey1 配置
    fun getZwData() : TimerBigBean?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // Same endpoint and response type as getTimerData; only cfgKey differs, so the configured
        // value arrives inside a TimerBigBean.
        params["apiKey"] = "api_get_getSystemConfig"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["cfgKey"] = "rsa.publickey1"
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), TimerBigBean :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }
    //读取 rsa.publickey2 配置
    fun getYzmData() : TimerBigBean?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        // Identical to getZwData except for the cfgKey it asks for.
        params["apiKey"] = "api_get_getSystemConfig"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["cfgKey"] = "rsa.publickey2"
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), TimerBigBean :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }

    //获取升级当前色值
    fun getAppUpdateColor() : UpdateColorBean?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_get_getSystemConfig"
        params["deviceType"] = "DIC_DEVICE_TYPE_1"
        params["cfgKey"] = "sys_ash_cfg"
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            // This is the only config read that maps into UpdateColorBean instead of TimerBigBean.
            mapper.treeToValue(mapper.readTree(result), UpdateColorBean :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }
    //首页活动查询
    fun getHomeActionPage(pageNumber : Int,
                          specialFettle : String,
                          specialCategoryId : String,
                          categoryId : String, sort : String
    ): HomeActionPageBean? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_getSpecialList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pageNumber"] = "$pageNumber"
        // pageSize is fixed at 20. The three filter strings and sort are passed through unchanged,
        // including empty ones.
        params["pageSize"] = 20.toString()
        params["categoryId"] = categoryId
        params["specialFettle"] = specialFettle
        params["specialCategoryId"] = specialCategoryId
        params["sort"] = sort
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), HomeActionPageBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 预约 */
    fun saveLiveReserve(liveId: String, order: Boolean): AnyResult? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_saveLiveReserve"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["liveId"] = liveId
        // The status is sent as text, not a flag: order true sends 预约 and false sends 取消预约, both
        // to the same endpoint.
        params["status"] = if (order) "预约" else "取消预约"
        params["userId"] = InfoBiz.userId
        val result: String? = HttpDataHelp.postContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), AnyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**场馆关注*/
    fun venueFollow(venueId :String, order: Boolean):AnyResult?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String,String>()
        params["apiKey"] = "api_get_venueFollow"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["venueId"] = venueId
        // Unlike saveLiveReserve, the follow state is sent as 1 for true and 0 for false.
        params["state"] = if (order) "1" else "0"
        params["userId"] = InfoBiz.userId
        val result: String? = HttpDataHelp.postContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), AnyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    //一键登录
    fun getOneKeyUserInfo(toekn: String) : updateTokenBean?{
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()
        params["apiKey"] = "api_post_onekeyLogin"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["token"] = toekn
        // The token is sent through getContent like the read calls, and the reply maps into
        // updateTokenBean.
        val result: String? = HttpDataHelp.getContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), updateTokenBean :: class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
    }

   /**设备上传保存*/
    fun saveDeviceIndo(context: Context): AnyResult? {
        val httpUrl = HttpUrls.apiBaseUrl
        val params = HashMap<String, String>()

        params["apiKey"] = "api_post_saveUserDevice"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.userId
        // The value from DeviceUtil.getAID is sent under the mac key and DeviceUtils.getDeviceId
        // under name, while ua and remark go out empty.
        val mac: String = DeviceUtil.getAID(context)
        params["mac"] = mac
        val id: String = DeviceUtils.getDeviceId() //设备id
        params["name"] = id
        params["ua"] = ""
        params["remark"] = ""
        val result: String? = HttpDataHelp.postContent(httpUrl, params)
        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), AnyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**收藏/取消收藏*/
    fun collectResource(sourceType :String,logicSourceId:String,fav :Boolean):AnyResult?{
        // Only this method targets HttpUrls.apiNewBaseUrl; all others in this object use
        // apiBaseUrl.
        val httpUrl = HttpUrls.apiNewBaseUrl
        val params = HashMap<String,String>()
        // fav picks the endpoint: true uses api_post_saveCollect and false uses
        // api_post_delCollect, with every other parameter identical.
        params["apiKey"] = if (fav) "api_post_saveCollect" else "api_post_delCollect"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["sourceType"] = sourceType
        params["logicSourceId"] = logicSourceId
        // logicSourceId is sent under both logicSourceId and resourceId, and userId also fills
        // creator.
        params["resourceId"] = logicSourceId
        params["userId"] = InfoBiz.userId
        params["creator"] = InfoBiz.userId
        val user: LoginUser? = InfoBiz.user
        // Kotlin's toString on a null receiver yields the text null. With no user or no token, the
        // request therefore carries userToken as the string null rather than leaving the key out.
        params["userToken"] = user?.token.toString()
        val result: String? = HttpDataHelp.postContent(httpUrl, params)

        return try {
            val mapper = ObjectMapper()
            mapper.treeToValue(mapper.readTree(result), AnyResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
