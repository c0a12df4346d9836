/*
 * Builds request parameter maps for the activity listing and hands each, with the bean class to
 * read the reply into, to postBase from IBaseBiz. Two calls reach the server: the category list,
 * and one page of activities filtered by category, selectType and status and tagged with the
 * current user and city. The status and sort option lists are built locally, and their second
 * values are the codes a caller passes back as status and selectType.
 */
package com.elritia.cc.phone.biz.calendar

import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.bean.calendar.ActivityListBean
import com.elritia.cc.phone.bean.calendar.StatusBean
import com.elritia.cc.phone.bean.calendar.TypeListBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

object ActivityListBiz : IBaseBiz {
    // Read as properties by ActivityListActivity; the get…() functions stay for the others.
    val typeListData: TypeListBean @JvmName("typeListData") get() = getTypeListData()
    val statusListData: ArrayList<StatusBean> @JvmName("statusListData") get() = getStatusListData()
    val filterListData: ArrayList<StatusBean> @JvmName("filterListData") get() = getFilterListData()

    fun getTypeListData(): TypeListBean {
        val url = HttpUrls.apiBaseUrl
        val map = HashMap<String, String>()
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["apiKey"] = "api_get_getActivityCategory"
        map["version"] = "1.0"
        return postBase(url, map, TypeListBean::class.java)
    }

    fun getActivityListData(pageNumber: Int, category: String, selectType: String, status: String): ActivityListBean {
        val url = HttpUrls.apiBaseUrl

        val map = HashMap<String, String>()
        map["apiKey"] = "api_get_getActivityList"
        map["deviceType"] = "DIC_DEVICE_TYPE_2"
        map["pageSize"] = "5"
        map["pageNumber"] = pageNumber.toString()
        // A missing user id is sent as an empty string, not left out of the map.
        map["userId"] = InfoBiz.getUserId() ?: ""
        map["areaId"] = InfoBiz.getCityID()
        map["areaIp"] = InfoBiz.getCityID()
        map["activityCategory"] = category
        map["selectType"] = selectType
        map["activityStatus"] = status//活动状态 可预约 状态  空查全部： 11 可预约 / 21 直接前往 / 31 已结束 / 41 报名人数已满 / 51 未开始
        return postBase(url, map, ActivityListBean::class.java)
    }

    fun getStatusListData(): ArrayList<StatusBean> {
        // Second values are the activityStatus codes getActivityListData sends; the empty first
        // entry leaves the status filter blank.
        return arrayListOf(
            StatusBean("全部", ""),
            StatusBean("可预约", "11"),
            StatusBean("直接前往", "21"),
            StatusBean("已结束", "31"),
            StatusBean("报名人数已满", "41"),
            StatusBean("未开始", "51")
        )
    }

    fun getFilterListData(): ArrayList<StatusBean> {
        return arrayListOf(
            StatusBean("默认排序", ""),
            StatusBean("最新发布", "pushNew"),
            StatusBean("人气最高", "top")
        )
    }
}
