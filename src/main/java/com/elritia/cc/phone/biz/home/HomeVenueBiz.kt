/*
 * Builds request parameters for the home page's venue and activity lists and posts each map to the
 * one API base URL through postBase, which parses the reply into the given bean class. Each call
 * fills a fresh HashMap, so the only state the methods share is what they read from InfoBiz at
 * call time. The apiKey selects the server operation, and three methods share one apiKey,
 * differing only in selectType, paging and location fields. Callers must handle a null result.
 */
package com.elritia.cc.phone.biz.home

import android.text.TextUtils
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.home.venue.ActivityReserveListBean
import com.elritia.cc.phone.bean.home.venue.VenueFocusListBean
import com.elritia.cc.phone.bean.home.venue.VenuePreordainListBean
import com.elritia.cc.phone.bean.home.venue.VenueRecommendListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.GPSUtils
import java.util.HashMap

object HomeVenueBiz : IBaseBiz {

    /**
     * 场馆推荐
     */
    fun getRecommendListData(columnDic: String = "PUBLISH_COLUMN_DIC_58"): VenueRecommendListBean? {
        // With pageNumber 1 and pageSize 99999, the whole recommended list comes back in one page.
        // Map keys are case-sensitive, so "dataType" and "datatype" are sent as two separate
        // entries.
        val params: HashMap<String, String> = HashMap()
        params["apiKey"] = "api_get_getRecommendedList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["pubChannelDic"] = ""
        params["publishArea"] = ""
        params["pageNumber"] = "1"
        params["dataType"] = "json"
        params["previewFlag"] = ""
        params["pageSize"] = "99999"
        params["publishColumnDic"] = columnDic
        params["datatype"] = "json"
        return postBase(HttpUrls.getApiBaseUrl(), params, VenueRecommendListBean::class.java)
    }

    /**
     * 场馆预订推荐
     */
    fun getPreordainListData(): VenuePreordainListBean? {
        val params: HashMap<String, String> = HashMap()
        params["apiKey"] = "api_get_getNewVenueList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        // The user and city values are read from InfoBiz at call time. The same city ID is sent as
        // both areaId and areaIp.
        params["userId"] = InfoBiz.userId
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["venueType"] = ""
        params["venueId"] = ""
        params["areaId"] = InfoBiz.cityID
        params["areaIp"] = InfoBiz.cityID
        // The orderNo1 selection with ascending flag "1" sets this list apart from
        // getVenueListData, which uses orderNo2 with flag "2".
        params["selectType"] = "orderNo1"
        params["categoryName"] = "场馆预订推荐"
        params["selectTypeOrderNoAsc"] = "1"
        return postBase(
            HttpUrls.getApiBaseUrl(),
            params,
            VenuePreordainListBean::class.java
        )
    }

    /**
     * 活动预约推荐
     */
    fun getActivityData(): ActivityReserveListBean? {
        val params: HashMap<String, String> = HashMap()
        params["apiKey"] = "api_get_getActivityList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.userId
        params["pageNumber"] = "1"
        // Only the first four activities in category 1902 are requested.
        params["pageSize"] = "4"
        params["areaId"] = InfoBiz.cityID
        params["areaIp"] = InfoBiz.cityID
        params["selectType"] = "orderNo"
        params["categoryName"] = "活动预约推荐"
        params["activityCategory"] = "1902"
        return postBase(
            HttpUrls.getApiBaseUrl(),
            params,
            ActivityReserveListBean::class.java
        )
    }

    /**
     * 近期关注
     */
    fun getFocusListData(): VenueFocusListBean? {
        val params: HashMap<String, String> = HashMap()
        params["apiKey"] = "api_get_getNewVenueList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.userId
        params["pageNumber"] = "1"
        params["pageSize"] = "10"
        params["venueType"] = ""
        params["venueId"] = ""
        params["areaId"] = InfoBiz.cityID
        params["areaIp"] = InfoBiz.cityID
        // The followTop selection sends InfoBiz coordinates unchanged, while getVenueListData
        // converts them first.
        params["selectType"] = "followTop"
        params["longitude"] = InfoBiz.longitude
        params["latitude"] = InfoBiz.latitude
        return postBase(HttpUrls.getApiBaseUrl(), params, VenueFocusListBean::class.java)
    }

    /**
     * 场馆列表
     */
    fun getVenueListData(pageNumber: Int = 1): VenuePreordainListBean? {
        val params: HashMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(InfoBiz.latitude)) {
            val latLng = GPSUtils.convertToBaidu(InfoBiz.longitude.toDouble(), InfoBiz.latitude.toDouble())
            params["longitude"] = latLng.longitude.toString()
            params["latitude"] = latLng.latitude.toString()
        }
        params["apiKey"] = "api_get_getNewVenueList"
        params["deviceType"] = "DIC_DEVICE_TYPE_2"
        params["userId"] = InfoBiz.userId
        // Pages are 15 items each, so pageNumber 2 asks for items 16 to 30.
        params["pageNumber"] = pageNumber.toString()
        params["pageSize"] = "15"
        params["venueType"] = ""
        params["venueId"] = ""
        // areaId is fixed to "0", and areaIp uses currentCityID instead of cityID.
        params["areaId"] = "0"
        params["areaIp"] = InfoBiz.currentCityID
        params["selectType"] = "orderNo2"
        params["selectTypeOrderNoAsc"] = "2"
        return postBase(
            HttpUrls.getApiBaseUrl(),
            params,
            VenuePreordainListBean::class.java
        )
    }
}
