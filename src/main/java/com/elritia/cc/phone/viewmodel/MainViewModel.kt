package com.elritia.cc.phone.viewmodel

import android.app.Application
import com.elritia.cc.phone.bean.AnyResult
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.HdjjChildEntity
import com.elritia.cc.phone.bean.JjtjChildEntity
import com.elritia.cc.phone.bean.LabelEntity
import com.elritia.cc.phone.bean.MoreLiveEntity
import com.elritia.cc.phone.bean.PinglEntity
import com.elritia.cc.phone.bean.TwzbEntity
import com.elritia.cc.phone.bean.giftEntity
import com.elritia.cc.phone.network.HttpService
import com.elritia.cc.phone.network.NetworkApi
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.UserResponse
import com.welberel.library_base.base.BaseViewModel
import com.welberel.library_base.network.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL

/**
 * The ViewModel shared by the main screen, the home page and the two live rooms. Each call runs its
 * request (the loaders beside this file) through launchResult and hands the reply to the callback;
 * where a caller gives none, the matching do-nothing callback object is used. Callers type some
 * replies as nullable and some not, so those methods take the reply type R.
 */
@Suppress("UNCHECKED_CAST")
class MainViewModel(app: Application) : BaseViewModel(app) {

    private val service get() = NetworkApi.getInstance().create(HttpService::class.java)

    /** One page of a home section's categories; the callback gets the page only when it arrived. */
    fun getHdjjList(page: String, categoryValue: String, cb: (HdjjChildEntity) -> Unit) {
        launchResult({ service.getHdjjData(pageNumber = page, pageSize = "3", publishColumnDic = categoryValue) }) {
            if (it.isSuccess) it.data?.let(cb)
        }
    }

    fun getJcjjList(page: String, cb: (BaseResponse<JjtjChildEntity>) -> Unit) {
        launchResult({ jcjjListLoader(page) }, call = JcjjListCallback(cb))
    }

    fun getUserInfo(cb: (BaseResponse<UserResponse>) -> Unit) {
        launchResult({ userInfoLoader() }, call = UserInfoCallback(cb))
    }

    fun sendprintToken(token: String, cb: (BaseResponse<AnyResult>) -> Unit = MainViewModelSendprintToken1) {
        launchResult({ sendPrintTokenRequest(token) }, call = SendPrintTokenCallback(cb))
    }

    fun livePinglun(id: String, cb: (BaseResponse<PinglEntity>) -> Unit) {
        launchResult({ livePinglun1(id) }, call = MainViewModelLivePinglun2(cb))
    }

    fun liveNewPinglun(id: String, cb: (BaseResponse<PinglEntity>) -> Unit) {
        launchResult({ liveNewPingLunLoader(id) }, call = LiveNewPingLunCallback(cb))
    }

    fun liveTwzb(id: String, cb: (BaseResponse<TwzbEntity>) -> Unit) {
        launchResult({ liveTwzb1(id) }, call = MainViewModelLiveTwzb2(cb))
    }

    fun liveDjw(id: String, cb: (BaseResponse<DjwEntity>) -> Unit) {
        launchResult({ liveDjwLoader(id) }, call = LiveDjwCallback(cb))
    }

    /** The labels of one resource. */
    fun LabelByResId(id: String, cb: (BaseResponse<LabelEntity>) -> Unit) {
        launchResult({ service.LabelByResId(resIds = id) }, call = cb)
    }

    /** Adds the label a user typed to the live. */
    fun liveLabelInfo(id: String, labelName: String, cb: (BaseResponse<AnyResult>) -> Unit = LiveLabelInfoEmptyCallback) {
        launchResult({ liveLabelInfoLoader(id, labelName) }, call = LiveLabelInfoCallback(cb))
    }

    fun liveLike(id: String, cb: (BaseResponse<AnyResult>) -> Unit = LiveLikeEmptyCallback) {
        launchResult({ liveLikeLoader(id) }, call = LiveLikeCallback(cb))
    }

    fun liveUnLike(id: String, cb: (BaseResponse<AnyResult>) -> Unit = MainViewModelLiveUnLike1) {
        launchResult({ liveUnLike2(id) }, call = MainViewModelLiveUnLike3(cb))
    }

    fun <R : AnyResult?> praise(
        id: String, deviceId: String, token: String,
        cb: (BaseResponse<R>) -> Unit = MainViewModelPraise1 as (BaseResponse<R>) -> Unit
    ) {
        launchResult({ praise2(id, deviceId, token) as R }, call = MainViewModelPraise3(cb as (BaseResponse<AnyResult>) -> Unit) as (BaseResponse<R>) -> Unit)
    }

    /** status is "预约" to book the live's reminder, "取消预约" to cancel it. */
    fun <R : AnyResult?> saveLiveReserve(
        id: String, status: String,
        cb: (BaseResponse<R>) -> Unit = MainViewModelSaveLiveReserve1 as (BaseResponse<R>) -> Unit
    ) {
        launchResult({ saveLiveReserve2(id, status) as R }, call = MainViewModelSaveLiveReserve3(cb as (BaseResponse<AnyResult>) -> Unit) as (BaseResponse<R>) -> Unit)
    }

    fun <R : giftEntity?> getGiftList(cb: (BaseResponse<R>) -> Unit) {
        launchResult({ service.getGift() as R }, call = cb)
    }

    fun sendGift(id: String, giftId: String, cb: (BaseResponse<AnyResult>) -> Unit = MainViewModelSendGift1) {
        launchResult({ sendGift2(id, giftId) }, call = MainViewModelSendGift3(cb))
    }

    fun liveMoreLive(cb: (BaseResponse<MoreLiveEntity>) -> Unit) {
        launchResult({ liveMoreLiveLoader() }, call = LiveMoreLiveCallback(cb))
    }

    /**
     * Fetches the splash picture's address and, when it changed or its file is gone, downloads it
     * into the app's files, keeping both in InfoBiz for the next start.
     */
    fun downloadPic() {
        launchResult({
            val url = splashUrl(service.getSplashImage())
            if (url.isNotEmpty() && (url != InfoBiz.getSplashImage() || !File(InfoBiz.getSplashPath()).isFile)) {
                val file = File(getApplication<Application>().filesDir, "splash")
                val part = File(file.path + ".part")
                withContext(Dispatchers.IO) {
                    URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                    if (!part.renameTo(file)) throw IOException("Could not move splash picture into place")
                }
                InfoBiz.setSplashImage(url)
                InfoBiz.setSplashPath(file.absolutePath)
            }
            url
        })
    }

    /** The picture of the first entry of the reply (a list or one record). */
    private fun splashUrl(reply: JsonObject): String {
        var item: JsonElement? = reply.get("returnData") ?: reply.get("data")
        if (item != null && item.isJsonArray) item = item.asJsonArray.firstOrNull()
        val record = item?.takeIf { it.isJsonObject }?.asJsonObject ?: return ""
        return listOf("appPoster", "imgUrl", "poster", "splashurl", "url")
            .mapNotNull { record.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString }
            .firstOrNull { it.isNotEmpty() } ?: ""
    }
}
