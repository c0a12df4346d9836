/*
 * Shows a horizontal banner carousel whose height is 9/16 of the screen width, with an "n/total"
 * indicator, paging automatically every 6 seconds. Whenever the fully visible banner changes, it
 * posts that image's color on the "home_home_color" LiveEventBus channel. The color comes from
 * three places: the idle-scroll listener, the adapter's color callback for images that finish
 * loading later, and refreshColorEvent. A tap goes to publishAppUrl when it is present, otherwise
 * to logicSourceId through JumpUtil. setList seeds the data, the position, the snap helper and the
 * timer, and any touch postpones the next auto-page.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomeNewPageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.layout_home_new_pager.view.*

class HomeNewPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var pagerSnap: PagerSnapHelper? = null
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val listData = ArrayList<BannerNewBean>()
    private val listAdapt = HomeNewPageAdapt(listData)
    // Bound to the main looper, so posted ticks always run on the UI thread.
    private val mHandler = Handler(Looper.getMainLooper())
    private val mHandlernew = Handler(Looper.getMainLooper())
    private val ticketRun = object : Runnable {
        override fun run() {
            // Clearing the queue first leaves this run as the only tick chain.
            mHandler.removeCallbacksAndMessages(null)
            // This return happens before the try block, so the finally clause does not repost and
            // auto-paging stops until setList or a touch restarts it.
            if (!isShown || !isAttachedToWindow) return
            // Any scrolling error is swallowed, and the finally clause still schedules the next
            // tick.
            try {
                val i = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                recycleView.smoothScrollToPosition(i + 1)
            } catch (e: Exception) {
            } finally {
                mHandler.postDelayed(this, 6000)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_new_pager, this, true)
        // For example, a screenWidth of 1080 gives 1080 * 9 / 16 = 607.5, which is truncated to
        // 607.
        recycleView.layoutParams.height = (MyApp.screenWidth  * 9 / 16f).toInt()
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = listAdapt
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {

                        val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val namapimg =
                            linearLayoutManager.findViewByPosition(position)?.findViewById<ColorPickImageView>(R.id.img)
                        // Null when no item is fully visible (-1) or that view is not laid out, in
                        // which case nothing is posted.
                        if (namapimg != null) {
                            // Maps the large adapter index to a 1-based page, e.g. with 5 items,
                            // position 503 shows "4/5". If listData is empty, the modulo throws,
                            // and the catch below absorbs it.
                            show_text.text = "${position % listData.size + 1}/${listData.size}"
                            val color = namapimg.color
                            LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(color))
                        }
                    } catch (ex: Exception) {

                    }
                }
            }

        })
        listAdapt.setColorListener { position, color ->
            if (position == linearLayoutManager.findFirstCompletelyVisibleItemPosition() && color != null) {
                LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(color))
            }
        }
        listAdapt.setItemClick { _, bean ->
            val resType = bean.resType
            // A non-empty publishAppUrl takes priority over logicSourceId.
            if(!TextUtils.isEmpty(bean.publishAppUrl)){
                JumpUtil.srartResTypeEmptyDetail(context,bean.publishAppUrl)
                return@setItemClick

            }
            bean.logicSourceId?.let {
                JumpUtil.startWebViewActivity(context, resType, it, bean.detailId,publishAppUrl =  bean.publishAppUrl)
            }
        }
    }

    // Re-posts the current banner's color on demand, and does nothing if no fully visible item or
    // image view is found.
    fun refreshColorEvent() {
        try {
            val position = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val namapimg =
                linearLayoutManager.findViewByPosition(position)?.findViewById<ColorPickImageView>(R.id.img)
            if (namapimg != null) {

                val color = namapimg.color
                LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(color))

            }
        } catch (ex: Exception) {

        }
    }

    fun setList(list: List<BannerNewBean>?) {
        // Unlike the news list, an empty list is ignored here as well as null.
        if (list == null || list.isEmpty()) {
            return
        }
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // The start index is size * 100, e.g. 5 items give 500, and 500 % 5 = 0 is the first
        // banner, which matches the "1/5" text below.
        val pos = 100
        val i = list.size * pos

//滑到第二页，并且使得第一页的部分也 可见
        recycleView.scrollToPosition(i - 1)
        recycleView.smoothScrollToPosition(i)

        show_text.text = "1/${list.size}"

        // The old helper is detached first, because attaching a second snap helper to the same
        // RecyclerView throws.
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(recycleView)

        // Runs right after the scroll requests, before any layout, so it may find no view; the
        // idle listener and color callback cover that case.
        refreshColorEvent()
        //设置图片的高度

        val layoutParams = layoutParams
        // The whole view also gets the 16:9 height, but only once it has layout params.
        if (layoutParams != null) {
            layoutParams.height = (MyApp.screenWidth  * 9 / 16f).toInt()
            setLayoutParams(layoutParams)
        }

        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event, moves included, resets the 6-second countdown, so auto-paging resumes
        // 6 seconds after the last event.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
        return super.dispatchTouchEvent(ev)
    }
}
