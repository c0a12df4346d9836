/*
 * Builds fixed request parameter maps for home-page learning endpoints and hands each one to
 * postBase, together with the bean class the reply should become. All requests go to the same base
 * URL and carry the same deviceType value. They differ by apiKey and by their query fields.
 * getWeekRankData is the only method that combines others: it calls the on-demand and live course
 * queries in turn and wraps whichever results came back into titled section beans for one mixed
 * list.
 */
package com.elritia.cc.phone.biz.home

import com.elritia.cc.phone.bean.home.talent.DemandListBean
import com.elritia.cc.phone.bean.home.talent.DemandListDataBean
import com.elritia.cc.phone.bean.home.talent.LabelListBean
import com.elritia.cc.phone.bean.home.talent.LiveListBean
import com.elritia.cc.phone.bean.home.talent.LiveListDataBean
import com.elritia.cc.phone.bean.home.talent.RecommendListBean
import com.elritia.cc.phone.bean.home.talent.TeacherCategoryBean
import com.elritia.cc.phone.biz.IBaseBiz
import com.elritia.cc.phone.network.HttpUrls

object LearnTalentBiz : IBaseBiz {
    //推荐数据
    fun getRecommendListData(
        type: String = "PUBLISH_COLUMN_DIC_62", channel: String = "PUBLISH_CHANNEL_DIC_1"
    ): RecommendListBean {
        // Only page 1 is requested, with a page size of 99999, so no further pages are ever
        // fetched. publishArea is always sent empty, and the column and channel come from the two
        // defaulted arguments.
        return postBase(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_get_getRecommendedList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("pubChannelDic", channel)
            put("publishArea", "")
            put("pageNumber", "1")
            put("pageSize", "99999")
            put("publishColumnDic", type)
        }, RecommendListBean::class.java)
    }

    //教师库分类数据接口
    fun getTeacherCategoryData(): TeacherCategoryBean {
        return postBase(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_get_getSquareDanceCategorys")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            // The category is looked up by this fixed name with an empty categoryId, and
            // showStatus is fixed to 1.
            put("categoryName", "师资库分类-新版")
            put("categoryId", "")
            put("showStatus", "1")

        }, TeacherCategoryBean::class.java)
    }

    //周榜数据组装
    fun getWeekRankData(): MutableList<Any> {
        // Both requests run one after another before anything is assembled, and each is limited to
        // three items. Only the live query passes hot sorting here, because the on-demand query
        // already fixes it internally.
        val demandData = getDemandCourseList(pageSize = "3")
        val liveData = getLiveCourseData(pageSize = "3",sort = "hot")
        val dataList = mutableListOf<Any>()
        // A section is added only when its reply has returnData, so the list holds zero, one or
        // two entries, with demand before live. Callers must check each element's type because the
        // list is typed Any.
        demandData?.returnData?.let {
            DemandListDataBean().apply {
                title="热门点播课"
                data=it
                dataList.add(this)
            }
        }

        liveData?.returnData?.let {
            LiveListDataBean().apply {
                title="热门直播课"
                data=it
                dataList.add(this)
            }
        }
        return dataList
    }

    //点播数据 - categoryId-首页模块  pageSize 展示大小 pageNumber  页码 labelId 标签id
    fun getDemandCourseList(
        categoryId: String = "1684", pageSize: String = "3", pageIndex: Int = 1, labelId: String = ""
    ): DemandListBean {
        // sort is always "hot". pageIndex is an Int turned into text here, so 2 is sent as "2",
        // while pageSize is passed through as given.
        return postBase(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_get_courseList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("categoryId", categoryId)
            put("pageNumber", pageIndex.toString())
            put("pageSize", pageSize)
            put("isCelebrityList", "1")
            put("authorId", "")
            put("labelId", labelId)
            put("sort", "hot")
        }, DemandListBean::class.java)
    }

    //直播数据
    fun getLiveCourseData(categoryId: String = "1694", pageSize: String = "4", sort: String = "", state: String = "", pageIndex: String = "1"): LiveListBean {
        // Empty sort and state are still sent as empty strings rather than left out. pageIndex
        // defaults to the first page.
        return postBase(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_post_getWechatList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("categoryId", categoryId)
            put("categoryName", "")
            // Unlike getDemandCourseList, the page number here is taken as a String and passed
            // through unchanged.
            put("pageNumber", pageIndex)
            put("pageSize", pageSize)
            put("Rec", "")
            put("state", state)
            put("sort", sort)
            put("isTeacherLive", "")
        }, LiveListBean::class.java)
    }

    //学习天地 获取标签数据
    fun getClassLabelData(): LabelListBean {
        // Labels are fetched by a fixed category name as a single first page of up to 999 entries.
        return postBase(HttpUrls.getApiBaseUrl(), hashMapOf<String, String>().apply {
            put("apiKey", "api_get_getLabelList")
            put("deviceType", "DIC_DEVICE_TYPE_2")
            put("categoryName", "课程标签")
            put("pageNumber", "1")
            put("pageSize", "999")
        }, LabelListBean::class.java)
    }

}
