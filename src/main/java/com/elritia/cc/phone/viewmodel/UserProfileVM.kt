/*
 * Loads a user's profile and short-video list and follows or unfollows users, all as HttpService
 * requests run through launchResult. Profile and video results land in lazily created LiveData.
 * Follow results go to a callback that does nothing by default.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.ShortVideoList
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class UserProfileVM(app: Application) : BaseViewModel(app) {
    val profileData by lazy {
        MutableLiveData<BaseResponse<BaseBean<JsonObject>>>()
    }
    fun getUserProfile(id: String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).getUserProfile(userId = id)
        }, success = {
            profileData.value = it
        })
    }

    val videoData by lazy {
        MutableLiveData<BaseResponse<ShortVideoList>>()
    }
    /**
     * The request always asks for type 1 videos, and the map carries exactly one of the creator or
     * authorId keys.
     */
    fun getShortVideoList(id: String, pageNo: Int = 1, videoTitle: String) {
        launchResult({
            // The current user's own videos are filtered by creator, anyone else's by author
            val map = hashMapOf<String, Any>()
            if (id == InfoBiz.userId)
                map["creator"] = id
            else
                map["authorId"] = id
            NetworkApi.getInstance().create(HttpService::class.java).getShortVideoList(type = 1, pageNo = pageNo, videoTitle = videoTitle, map = map)
        }, success = {
            if (pageNo > 1) {
                // A page after the first is flagged as a load-more result: pageNo 2 sets loadMore
                // to true, while pageNo 1 leaves whatever the response already holds.
                it.loadMore = true
            }
            videoData.value = it
        })
    }

    /**
     * state is passed unchanged to attentionUser, and the default empty callback lets callers
     * ignore the response.
     */
    fun focusUser(userId: String, state: Int, call: (BaseResponse<AnyResult>) -> Unit = {}) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java).attentionUser(userId = userId, state = state)
        }, success = {
            call(it)
        })
    }
}
