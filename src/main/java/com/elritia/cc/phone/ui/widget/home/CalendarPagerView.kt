/*
 * A cover-flow carousel of calendar entries: tapping an item opens a detail web page, and tapping
 * its favorite toggles that entry's saved state on the server. setList refills the listData that
 * the adapter was built with and records isLive. Both click handlers read isLive at tap time to
 * pick the page and the resource tag. Favorite requests share the single favTask slot, which is
 * cancelled when a new request starts and when the view detaches.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.Log
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.CalendarLiveData
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeCalendarAdapt
import com.mx.welronia.recycleview.RecyclerCoverFlow

class CalendarPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerCoverFlow(context, attrs, defStyleAttr) {

    /**
     * The adapter keeps this same list instance, so setList must clear and refill it in place
     * rather than assign a new list.
     */
    private val listData: ArrayList<CalendarLiveData> = ArrayList()
    private val listAdapt: HomeCalendarAdapt = HomeCalendarAdapt(listData)

    init {
        adapter = listAdapt

        listAdapt.setItemClick { i, bean ->
            Log("click item $i")
            // Items with a null resId ignore taps.
            bean.resId?.let { resId ->

                if (isLive) {
                    val url = if (HttpUrls.isDebug()) {
                        "web2.1/live-details.html?resId=$resId"
                    } else {
                        "web2.1/live-details.html?resId=$resId"
                    }

                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getH5Page(url), "详情", showShare = false
                    )

                } else {

                    WebViewActivity.startWebViewActivity(
                        context,
                        HttpUrls.getH5Page("activity-detail.html?resId=${bean.resId}"),
                        "活动列表", showShare = false
                    )
                }


            }
        }


        // Users who are not logged in are sent to the login screen and nothing is requested.
        listAdapt.setFavClick {bean->
            if (InfoBiz.isLogin()) {
                bean.resId?.let { resId ->
                    var tag =
                        if (isLive) "DIC_RESOURCE_TYPE_8" else "DIC_RESOURCE_TYPE_7"

                    // A collectFlag of "1" means the entry is already a favorite, so the request
                    // asks for the opposite state.
                    val isFav = bean.collectFlag == "1"
                    // Cancelling the earlier request means only the latest request's callback
                    // flips a flag, so two quick taps do not both toggle it.
                    favTask?.cancel(true)
                    favTask =
                        AnyTask.bind(createObservable {
                            HomeBiz.collectResource(tag, resId, !isFav)
                        }, {
                            // The local flag changes only in the success callback, after the
                            // server call has returned.
                            bean.collectFlag = if (isFav) "0" else "1"
                            listAdapt.notifyDataSetChanged()
                            ToastUtils.showShort(if (isFav) "取消收藏成功！" else "收藏成功")

                        })

                    loop = false

                }

            } else {
                context.startActivity(
                    Intent(
                        context,
                        OneKeyLoginActivity::class.java
                    )
                )

            }
        }
    }

    /**
     * This is declared below init, but the click lambdas read it only when tapped, so the
     * initializer has run by then.
     */
    private var isLive: Boolean = false
    fun setList(list: List<CalendarLiveData>?, isLive: Boolean) {
        this.isLive = isLive
        listAdapt.liveType = isLive
        listData.clear()
        list?.let {
            listData.addAll(it)
        }
        listAdapt.notifyDataSetChanged()
    }

    private var favTask: AnyTask<*>? = null
    /**
     * Cancelling here stops a late favorite callback from updating the adapter or showing a toast
     * after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        favTask?.cancel(true)
        super.onDetachedFromWindow()
    }
}
