package com.elritia.cc.phone.ui.activity.live

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.DjwEntity
import com.elritia.cc.phone.bean.LiveListRecommendBean
import com.elritia.cc.phone.bean.LiveNewBean
import com.elritia.cc.phone.bean.LiveNewDetailBean
import com.elritia.cc.phone.bean.Pages
import com.welberel.library_base.UserResponse
import kotlin.jvm.internal.Ref

// The listeners, tasks and callbacks LiveNewDetailActivity hands out, each made from its class here.

internal fun pageClickListener(page: Pages, logoZh: LinearLayout, logo: ImageView, zhLl: LinearLayout, activity: LiveNewDetailActivity): View.OnClickListener =
    ShowDataClickListener(page, Ref.ObjectRef<Any?>().apply { element = logoZh }, Ref.ObjectRef<Any?>().apply { element = logo },
        Ref.ObjectRef<Any?>().apply { element = zhLl }, activity)

internal fun liveDjwCallback(activity: LiveNewDetailActivity, bean: LiveNewBean): (BaseResponse<DjwEntity>) -> Unit = ShowDjwCallback(activity, bean)

internal fun browsePeopleTask(activity: LiveNewDetailActivity): () -> Unit = ShowDataCallback4(activity)

internal fun browsePeopleRunnable(timerTask: () -> Unit): Runnable = LiveBrowsePeopleRunnable(timerTask)

internal fun showMoreLiveListener(activity: LiveNewDetailActivity): View.OnClickListener = MoreLiveClickListener(activity)

internal fun likeClick(activity: LiveNewDetailActivity): View.OnClickListener = LiveNewLikeClickListener(activity)

internal fun addBiaoqianClick(activity: LiveNewDetailActivity): View.OnClickListener = BiaoqianClickListener(activity)

internal fun likeTextClick(activity: LiveNewDetailActivity): View.OnClickListener = PraiseClickListener(activity)

internal fun zbyyClick(activity: LiveNewDetailActivity): View.OnClickListener = ReserveClickListener(activity)

internal fun giftClick(activity: LiveNewDetailActivity): View.OnClickListener = GiftClickListener(activity)

internal fun commentClick(activity: LiveNewDetailActivity): View.OnClickListener = CommentClickListener(activity)

internal fun loadUserInfoCallback(activity: LiveNewDetailActivity): (BaseResponse<UserResponse>) -> Unit = LoadUserInfoCallback(activity)

/** Loads the live's detail on the calling thread (LoadDetailDataTask) and hands it to onLoaded. */
internal fun detailDataLoader(activity: LiveNewDetailActivity, onLoaded: (LiveNewDetailBean?) -> Unit): () -> Boolean = {
    val detail = Ref.ObjectRef<LiveNewDetailBean?>()
    val done = LoadDetailDataTask(activity, detail).invoke()
    onLoaded(detail.element)
    done
}

/** Loads the live's detail and the recommendations (LoadLiveDataTask) and hands each on. */
internal fun listDataLoader(
    activity: LiveNewDetailActivity,
    onDetail: (LiveNewDetailBean?) -> Unit,
    onRecommend: (LiveListRecommendBean?) -> Unit
): () -> Boolean = {
    val detail = Ref.ObjectRef<LiveNewDetailBean?>()
    val recommend = Ref.ObjectRef<LiveListRecommendBean?>()
    val done = LoadLiveDataTask(activity, detail, recommend).invoke()
    onDetail(detail.element)
    onRecommend(recommend.element)
    done
}
