/*
 * Loads one page of a list for a category and publishes it through liveData. getLiveList builds an
 * HttpService inside launchResult, picks the endpoint from the category id, and posts the response
 * only on success. Before posting, it marks any page past the first as load-more.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.LiveResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class LiveListViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Each successful page replaces the whole value, so observers must check loadMore to tell a
     * follow-up page from a first page.
     */
    var liveData: MutableLiveData<BaseResponse<LiveResponse>> =
        MutableLiveData()

    fun getLiveList(categoryId: String, pageNo: Int, extraId: String, sortType: String) {
        launchResult({
            val httpService =
                NetworkApi.getInstance().create(HttpService::class.java)

            // Special category ids use dedicated endpoints; any other id is a regular list category
            when (categoryId) {
                "online" -> {
                    httpService.getEImageList(pageNo = pageNo, extraId = extraId)
                }
                "pdjx" -> {
                    httpService.getHomeTidbitsList(pageNo = pageNo, sortType = sortType)
                }
                "888" -> {
                    httpService.getVenueLiveList(pageNo = pageNo, extraId = extraId)
                }
                "jchf" -> {
                    // An empty sortType sends an empty map with no sort key, while sortType "hot"
                    // sends {sort=hot}.
                    httpService.getLiveBack(pageNo = pageNo, map = if (sortType == "") HashMap() else hashMapOf("sort" to sortType))
                }
                else -> {
                    // The fallback is the only branch that fixes a page size (10) and forwards
                    // categoryId to the server.
                    httpService.getWeChatList(
                        pageNo = pageNo,
                        pageSize = 10,
                        categoryId = categoryId,
                        sortType = sortType
                    )
                }
            }
        }, onSuccess = {
            if (pageNo > 1) it.loadMore = true
            liveData.value = it
        })
    }
}
