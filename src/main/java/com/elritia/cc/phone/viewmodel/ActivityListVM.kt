/*
 * Fetches paged activity lists through two getSpecialList overloads, both calling
 * HttpService.getHttpService() inside launchResult and handing the response to a caller callback.
 * The first filters by category and fettle with caller-set paging. The second filters by special
 * category id with the page size fixed at 10.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.ActivityBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.network.HttpService

class ActivityListVM(app: Application) : BaseViewModel(app) {

    fun getSpecialList(
        categoryId:String="",
        sort: String = "new",
        fettle: String = "",
        pageNo: Int = 1,
        pageSize: Int = 10,
        call: (BaseResponse<PageBase<ActivityBean>>) -> Unit = {}
    ) {
        // With no arguments this asks for page 1, size 10, sorted "new", with empty category and
        // fettle.
        launchResult({
            HttpService.getHttpService()
                .getSpecialList(fettle = fettle, sort = sort, categoryId = categoryId, pageNo = pageNo, pageSize = pageSize)
        }) {
            call(it)
        }
    }
    /**
     * The works of one special (its category id), sorted by type; ageId narrows nothing yet.
     */
    fun getSpecialList(
        specialId: String,
        type: String,
        ageId: String,
        pageNo: Int = 1,
        call: (BaseResponse<PageBase<ActivityBean>>) -> Unit = {}
    ) {
        launchResult({
            // The type argument becomes the sort value.
            HttpService.getHttpService()
                .getSpecialList(specialCategoryId = specialId, sort = type, pageNo = pageNo, pageSize = 10)
        }) {
            call(it)
        }
    }
}
