package com.elritia.cc.phone.ui.activity.live

import android.view.View
import com.welberel.library_base.UserResponse
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveNewBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.bean.PinglEntity
import kotlin.jvm.internal.Ref

// The listeners, tasks and callbacks LiveNewNewDetailActivity hands out, each made from its class here.

/** Loads the live's detail on the calling thread (DetailDataTask) and hands it to onLoaded. */
internal fun initDetailDataTask(activity: LiveNewNewDetailActivity, onLoaded: (LiveNewDetailBean?) -> Unit): () -> Boolean = {
    val detail = Ref.ObjectRef<LiveNewDetailBean>()
    val done = DetailDataTask(activity, detail).invoke()
    onLoaded(detail.element)
    done
}

/** Loads the live's detail and the recommendations (LiveNewNewInitDataTask) and hands each on. */
internal fun initDataTask(
    activity: LiveNewNewDetailActivity,
    onDetail: (LiveNewDetailBean?) -> Unit,
    onRecommend: (LiveListRecommendBean?) -> Unit
): () -> Boolean = {
    val detail = Ref.ObjectRef<LiveNewDetailBean>()
    val recommend = Ref.ObjectRef<LiveListRecommendBean>()
    val done = LiveNewNewInitDataTask(activity, detail, recommend).invoke()
    onDetail(detail.element)
    onRecommend(recommend.element)
    done
}

internal fun livePinglunCallback(): (BaseResponse<PinglEntity>) -> Unit = PinglResponseHandler

internal fun liveDjwCallback(activity: LiveNewNewDetailActivity, bean: LiveNewBean): (BaseResponse<DjwEntity>) -> Unit = DjwListCallback(activity, bean)

internal fun browsePeopleTask(activity: LiveNewNewDetailActivity): () -> Unit = ShowDataAction(activity)

internal fun giftFavClickCallback(activity: LiveNewNewDetailActivity): (GiftBean) -> Unit = GiftClickAction(activity)

internal fun defaultBrowseTask(): () -> Unit = LiveBrowsePeopleEmptyTask

internal fun browseTimerTask(timerTask: () -> Unit): Runnable = TimerTaskRunnable(timerTask)

internal fun showMoreLiveClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveTwzbClickListener(activity)

internal fun pinglunClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveChatClickListener(activity)

internal fun likeClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveLikeClickListener(activity)

internal fun addBiaoqianClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveLabelClickListener(activity)

internal fun dzClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveNewNewPraiseClickListener(activity)

internal fun yuyueClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveNewNewReserveClickListener(activity)

internal fun giftClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveNewNewGiftClickListener(activity)

internal fun commentClickListener(activity: LiveNewNewDetailActivity): View.OnClickListener = LiveNewNewCommentClickListener(activity)

internal fun userInfoCallback(activity: LiveNewNewDetailActivity): (BaseResponse<UserResponse>) -> Unit = LiveNewNewLoadUserInfoCallback(activity)
