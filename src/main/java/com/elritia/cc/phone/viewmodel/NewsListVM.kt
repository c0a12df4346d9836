/*
 * Loads one page of news into newsData through launchResult and flags every page after the first
 * with loadMore before publishing it.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.NewsResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class NewsListVM(app: Application): BaseViewModel(app) {

    var newsData = MutableLiveData<BaseResponse<NewsResponse>>()

    fun getNewsList(pageNo: Int = 1) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getNewsList(pageNo = pageNo)
        }, success = {
            if (pageNo > 1) {
                // For pageNo 1 or lower, loadMore stays as parsed; for 2 and up it is forced true,
                // so an observer can tell a continuation page from a first page.
                it.loadMore = true
            }
            newsData.value = it
        })
    }
}
