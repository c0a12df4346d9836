/*
 * Fetches the data for a learning page by passing, for each request, a block that calls
 * HttpService.httpService to launchResult together with the caller's callback, which defaults to
 * doing nothing. Most methods issue a single request with fixed arguments. getBookTop runs two
 * requests one after the other and merges their results into one list. The methods keep no shared
 * state, so they can be called in any order.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.CategoryBean
import com.elritia.cc.phone.bean.CourseBean
import com.elritia.cc.phone.bean.LearnBookCourseBean
import com.elritia.cc.phone.bean.LearnBookLiveEntity
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.network.HttpService

class LearnTalentVM(app: Application) : BaseViewModel(app) {
    /**
     * 推荐列表
     */
    fun getRecommendList(
        dic: String = "PUBLISH_COLUMN_DIC_62",
        call: (BaseResponse<PageBase<Recommend>>) -> Unit = {}
    ) {
        // Only dic and the callback can vary. dic defaults to a fixed key and is passed as the
        // last positional argument, while every other argument is fixed.
        launchResult({
            HttpService.httpService.getRecommendList(
                null, null, null, null, 0, 9999, dic
            )
        }, call = call)
    }

    /**
     * 分类列表
     */
    fun getCategoryList(
        call: (BaseResponse<PageBase<CategoryBean>>) -> Unit = {}
    ) {
        launchResult({
            HttpService.httpService.getDanceCategory()
        }, call = call)
    }

    /**
     * 直播课
     */
    fun getLiveClassList(
        call: (BaseResponse<LiveResponse>) -> Unit = {}
    ) {
        launchResult({
            HttpService.httpService.getWeChatList(
                null,
                null,
                0,
                0,
                "1694"
            )
        }, call = call)
    }

    /**
     * 课程列表
     */
    fun getCourseList(
        call: (BaseResponse<PageBase<CourseBean>>) -> Unit = {}
    ) {
        launchResult({
            HttpService.httpService.getCourseList(
                null,
                null,
                "1538,1570,1571,1572,1573,1574,1575,1576,1537",
                0,
                0,
                "1",
                null,
                "hot"
            )
        }, call = call)
    }


    /**
     * 热门点播课与热门直播课
     */
    fun getBookTop(
        call: (BaseResponse<List<Any>>) -> Unit = {}
    ) {
        launchResult({
            var courseList: PageBase<CourseBean>? = null
            var liveList: LiveResponse? = null
            // Each request has its own try/catch, so an exception from the course request does not
            // stop the live request. A failed request just prints its stack trace and leaves its
            // variable null.
            try {
                courseList = HttpService.httpService.getCourseList(
                    null,
                    null,
                    "1684",
                    1,
                    3,
                    "1",
                    "",
                    "hot",
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                liveList = HttpService.httpService.getWeChatList(
                    null,
                    null,
                    0,
                    3,
                    "1694",
                    null,
                    null,
                    null,
                    null,
                    "hot"
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // An entry is added only when its response and that response's returnData are
            // non-null, so the list holds zero, one or two items, and the course entry always
            // comes first. For example, if the course call throws, the result is just the live
            // entity.
            val liveAndClassList = mutableListOf<Any>()
            courseList?.returnData?.let {
                val returnData =
                    LearnBookCourseBean().apply {
                        title = "热门点播课"
                        data = it
                    }
                liveAndClassList.add(returnData)
            }

            liveList?.returnData?.let {
                val entity =
                    LearnBookLiveEntity().apply {
                        title = "热门直播课"
                        data = it
                    }
                liveAndClassList.add(entity)
            }
            // toList returns a read-only copy, so the mutable builder list is not handed out.
            liveAndClassList.toList()
        }, call = call)
    }
}
