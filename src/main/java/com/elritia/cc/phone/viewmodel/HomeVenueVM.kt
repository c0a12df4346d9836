/*
 * Loads venue data for the home screen: a list of recommendations, a paged list of all venues and
 * a paged list of focus venues. Each method runs its request through launchResult from
 * BaseViewModel. It then passes the whole response, envelope included, to a caller callback that
 * does nothing by default.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.bean.VenueEntity
import com.elritia.cc.phone.network.HttpService

class HomeVenueVM(app: Application) : BaseViewModel(app) {

    /**
     * 场馆推荐列表
     */
    fun getRecommendList(
        columnDic: String = "PUBLISH_COLUMN_DIC_58",
        call: (BaseResponse<PageBase<Recommend>>)->Unit = {}
    ) {
        launchResult({
            val httpService = HttpService.httpService
            // Asks for up to 99999 items in a single page, which is why this method takes no
            // paging parameters.
            httpService.getRecommendList(
                pageSize = 99999,
                columnDic = columnDic
            )
        }, cb = { call(it) })
    }

    /**
     * 所有场馆列表
     */
    fun getVenueList(
        selectType: String = "top", pageNo: Int = 1, pageSize: Int = 10,
    call: (BaseResponse<PageBase<VenueEntity>>) -> Unit = {}
    ) {
        launchResult({
            val httpService = HttpService.httpService
            // Only the default "top" selection adds onlyActivity=1 to the module parameters. Any
            // other selectType sends an empty map, so "hot" gives {}.
            val map =
                if (selectType == "top") hashMapOf("onlyActivity" to "1") else HashMap<String, String>()
            httpService.getNewVenueList(
                pageNo = pageNo,
                pageSize = pageSize,
                selectType = selectType,
                moduleParams = map
            )
        }, cb = { call(it) })
    }

    /**
     * 焦点场馆
     */
    fun getFocusList(
        selectType: String = "top", pageNo: Int = 1, pageSize: Int = 10,
        call: (BaseResponse<PageBase<Home_VenuePageItemBean>>) -> Unit = {}
    ) {
        launchResult({
            val httpService = HttpService.httpService
            // Uses the same filter rule as getVenueList, but the result is read as pages of
            // Home_VenuePageItemBean.
            val map =
                if (selectType == "top") hashMapOf("onlyActivity" to "1") else HashMap<String, String>()
            httpService.getVenueFocusList(
                pageNo = pageNo,
                pageSize = pageSize,
                selectType = selectType,
                moduleParams = map
            )
        }, cb = { call(it) })
    }

}
