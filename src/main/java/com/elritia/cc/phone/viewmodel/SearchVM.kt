/*
 * Runs two searches: a hot-search list returned as raw JSON, and a paged keyword search. Before
 * the keyword search is sent, getSearchType maps the tab label to a resource type code. Both pass
 * their result to the caller's callback on success.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.google.gson.JsonObject
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.SearchResponse
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class SearchVM(app: Application) : BaseViewModel(app) {
    fun getHotSearchList(call: (BaseResponse<JsonObject>) -> Unit) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getHotSearchList()
        }, onSuccess = {
            call(it)
        })
    }

    fun getSearchList(
        keyword: String,
        typeName: String,
        pageNo: Int,
        call: (BaseResponse<SearchResponse>) -> Unit
    ) {
        // Pages are fixed at 20 items and pageNo is passed through unchanged, so the caller tracks
        // which page comes next.
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getSearchList(
                keyword = keyword,
                typeCode = getSearchType(typeName),
                pageNo = pageNo,
                pageSize = 20
            )
        }, onSuccess = {
            call(it)
        })
    }

    /**
     * Maps a tab label to the typeCode the search endpoint expects, using exact string equality,
     * so a label must match one of these literals character for character. Any unlisted label,
     * including an empty one, yields an empty string, and that empty string is still sent as
     * typeCode.
     */
    private fun getSearchType(typeName: String): String {
        return when (typeName) {
            "视听空间" -> "DIC_RESOURCE_TYPE_1"
            "音频资源" -> "DIC_RESOURCE_TYPE_2"
            "电子书刊" -> "DIC_RESOURCE_TYPE_3"
            "活动预约" -> "DIC_RESOURCE_TYPE_7"
            "共享直播" -> "DIC_RESOURCE_TYPE_8"
            "场馆导航" -> "DIC_RESOURCE_TYPE_9"
            "片段精选" -> "DIC_RESOURCE_TYPE_28"
            "特色应用" -> "DIC_RESOURCE_TYPE_18"
            "交易平台" -> "DIC_RESOURCE_TRADE"
            "服务点单" -> "DIC_RESOURCE_TYPE_22"
            else -> ""
        }
    }
}
