/*
 * Loads the discussion list page by page and posts each response to integralData, flagging every
 * page after the first with isLoadMore so observers can tell a follow-up page from a fresh load.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.MyDiscussBean
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class MyDiscussListVM( app: Application) : BaseViewModel(app) {

    val integralData = MutableLiveData<BaseResponse<BaseBean<List<MyDiscussBean>>>>()


    fun getMyFavList(pageNo: Int, searchKey: String = "") {
        launchResult({
            val apiService: HttpService = NetworkApi.getInstance().create(HttpService::class.java)
            // Page size is fixed at 20 for every page number.
            apiService.getMyDiscussList(page = pageNo, page_size = 20)
        }, call = {
            if (pageNo > 1) {
                // Example: pageNo 1 leaves the flag as the response has it, while pageNo 2 sets it
                // true; this code never clears it.
                it.isLoadMore = true
            }
            integralData.value = it
        })

    }


}
