/*
 * Short-video screen logic: each method builds an HttpService from the NetworkApi singleton, runs
 * one request through launchResult and receives the response in the after block. List pages are
 * published through videoData, while like, praise and follow results go to optional callbacks that
 * default to doing nothing. videoData is the only state the methods keep.
 */
package com.elritia.cc.phone.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.BaseBean
import com.elritia.cc.phone.bean.ShortVideoList
import com.elritia.cc.phone.bean.VideoLike
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi

class ShortVideoVM(
    app: Application
) : BaseViewModel(app) {

    /**
     * Created on first access. Each list response, from any page, replaces its value.
     */
    val videoData by lazy {
        MutableLiveData<BaseResponse<ShortVideoList>>()
    }

    /**
     * 加载短视频列表；type 为 3 时按类型 1 查询，并只取当前用户创建的视频
     */
    fun getShortVideoList(
        type: Int,
        pageNo: Int = 1,
        videoTitle : String,
    ) {
        launchResult({
            var p = HashMap<String, String>()
            if (type==3){
                p.put("creator",InfoBiz.getUserId())
            }
           // Arguments the method does not use are passed as null, and the fixed 0 is sent on
           // every call.
           NetworkApi.getInstance().create(HttpService::class.java)
                .getShortVideoList(
                    null,
                    if (type == 3) 1 else type,
                    pageNo,
                    0,
                    videoTitle,
                    null,
                    null,
                    p
                )
        }, after = {
            if (pageNo > 1) {
                // For example, pageNo 2 marks the response as a load-more page. For pageNo 1 the
                // flag is left as it came back.
                it.loadMore = true
            }
            videoData.value = it
        })
    }

    /**
     * Records a visit to the resource id with two fixed dictionary codes. The response is ignored
     * because after is empty.
     */
    fun addLookCount(id:String) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .saveUserBehavior(
                    null,
                    null,
                    null,
                    null,
                    null,
                    id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    "DIC_RESOURCE_TYPE_32",
                    null,
                    "DIC_VISIT_TYPE-1",
                    null
                )
        }, after = {},)
    }

    /**
     * Asks whether likeUserId likes fileId and hands the whole response to call.
     */
    fun getIsLikeUserVod(
        fileId: String,
        likeUserId: String,
        call: (BaseResponse<BaseBean<VideoLike>>) -> Unit = {},
    ) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .getIsLikeUserVod(
                    null,
                    null,
                    null,
                    fileId,
                    likeUserId
                )
        }, after = { call.invoke(it) })
    }

    /**
     * isPraise true sends "api_post_savePraise" with id and an empty last argument. False sends
     * "api_post_delPraise" with id in both slots.
     */
    fun videoPraise(id: String, isPraise: Boolean, call: (BaseResponse<AnyResult>) -> Unit = {}) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .videoPraise(
                    if (isPraise) "api_post_savePraise" else "api_post_delPraise",
                    null,
                    null,
                    null,
                    id,
                    if (isPraise) "" else id
                )
        }, after = { call.invoke(it) })
    }

    /**
     * The last argument is always 1, so this method can only send that one attention request for
     * userId.
     */
    fun focusUser(userId: String, call: (BaseResponse<AnyResult>) -> Unit = {}) {
        launchResult({
            NetworkApi.getInstance().create(HttpService::class.java)
                .attentionUser(
                    null,
                    null,
                    null,
                    null,
                    userId,
                    1
                )
        }, after = { call.invoke(it) })
    }

}
