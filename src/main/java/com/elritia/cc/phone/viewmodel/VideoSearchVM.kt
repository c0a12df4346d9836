/*
 * Runs paged keyword searches for short videos and for users, each publishing to its own LiveData
 * field. It also sends follow or unfollow requests whose responses go only to the caller's
 * callback. Both searches mark pages after the first as load-more before publishing.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.bean.ShortVideoList
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class VideoSearchVM(app: Application) : BaseViewModel(app) {

    /**
     * Built lazily on first access, so it can be observed before any search runs. Each search
     * writes only its own field.
     */
    val videoData: MutableLiveData<BaseResponse<ShortVideoList>> by lazy { MutableLiveData() }
    val userData: MutableLiveData<BaseResponse<BaseBean<List<MyFollowBean>>>> by lazy { MutableLiveData() }

    /**
     * 搜索视频列表
     */
    fun searchVideoList(key: String, pageNo: Int = 1) {
        launchResult(
            block = {
                NetworkApi.getInstance().create(HttpService::class.java).searchVideoList(
                    pageNo = pageNo, key = key
                )
            },
            call = {
                if (pageNo > 1) {
                    // Reached only for pageNo 2 and above. On page 1 the flag keeps whatever value
                    // the response already had.
                    it.isLoadMore = true
                }
                videoData.value = it
            }
        )
    }

    /**
     * 搜索用户列表
     */
    fun searchUserList(key: String, pageNo: Int = 1) {
        launchResult(
            block = {
                NetworkApi.getInstance().create(HttpService::class.java).searchUserList(
                    pageNo = pageNo, key = key
                )
            },
            call = {
                if (pageNo > 1) {
                    it.isLoadMore = true
                }
                userData.value = it
            }
        )
    }

    /**
     * 关注/取关用户
     */
    fun attentionUser(type: Int, userId: String?, call: (BaseResponse<AnyResult>) -> Unit) {
        // type and userId pass to the request unchanged, and userId may be null. The response is
        // handed to call and not stored in this ViewModel.
        launchResult(
            block = {
                NetworkApi.getInstance().create(
                    HttpService::class.java
                ).attentionUser(
                    userId = userId, type = type
                )
            },
            call = { call(it) }
        )
    }
}
