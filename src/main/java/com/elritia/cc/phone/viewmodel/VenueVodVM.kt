/*
 * Fetches one page of a venue's on-demand video list through HttpService and publishes each
 * response to pageData, marking pages after the first as load-more.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.bean.VenueVod
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class VenueVodVM(app: Application) : BaseViewModel(app) {

    var pageData: MutableLiveData<BaseResponse<PageBase<VenueVod>>> = MutableLiveData()

    /**
     * 点播列表
     */
    fun getVenueVodList(id: String, pageNo: Int = 1) {
        // block sends id and pageNo. call gets that response and sets isLoadMore only when pageNo
        // is above 1: page 2 sets it, and the default page 1 leaves it as received.
        launchResult(
            block = { NetworkApi.getInstance().create(HttpService::class.java).getVenueVodList(
                id = id, pageNo = pageNo
            ) },
            call = {
                if (pageNo > 1) it.isLoadMore = true
                pageData.value = it
            }
        )
    }
}
