/*
 * Shows a horizontally paged banner list whose height follows a 16:9 ratio of the screen width,
 * with a "current/total" label and a main-thread timer that advances one page every 6 seconds.
 * setList loads the data, jumps far into the list, attaches a fresh snap helper and starts the
 * timer. Touches restart the countdown. refreshColorEvent reads a color from the fully visible
 * page's image and broadcasts it on the "home_home_color" event channel.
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
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomeXhdPageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.layout_home_xhd_pager.view.*

class HomeXhdPageView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val listData = mutableListOf<BannerNewBean>()
    private val listAdapt = HomeXhdPageAdapt(listData)
    private var pagerSnap: PagerSnapHelper? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_xhd_pager, this, true)
        val params = recycleView.layoutParams
        // Banner height is 9/16 of the screen width; for a 1080 px wide screen, 1080 * 9 / 16f =
        // 607.5, truncated to 607.
        params.height = (MyApp.screenWidth * 9 / 16f).toInt()
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = listAdapt
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        try {
                            val pos: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            // The label uses the position modulo the item count; with 5 items,
                            // position 501 shows "2/5". An empty list makes the modulo throw, and
                            // the empty catch swallows that.
                            show_text.text = "${(pos % listData.size) + 1}/" + listData.size
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        })
        // A non-empty publishAppUrl takes priority; otherwise the web view opens only when
        // logicSourceId is non-null, and any other item does nothing on click.
        listAdapt.setItemClick { _, item ->
            val resType = item.resType
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context, item.publishAppUrl)
            } else {
                val id = item.logicSourceId
                if (id != null) {
                    JumpUtil.startWebViewActivity(context, resType, id, item.topicIds, topicAppUrl = item.topicAppUrl)
                }
            }
        }
    }

    fun refreshColorEvent() {
        try {
            val pos = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val lay = linearLayoutManager.findViewByPosition(pos)
            // Returns quietly when no completely visible page or image is found, so no color is
            // posted.
            val pickImageView = lay?.findViewById<ColorPickImageView>(R.id.img) ?: return
            val color = pickImageView.getColor()
            LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(color))
        } catch (e: Exception) {
        }
    }

    fun setList(list: MutableList<BannerNewBean>?) {
        // Null or empty input leaves the current data, position and timer untouched.
        if (list.isNullOrEmpty()) {
            return
        }
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // Starting at a multiple of the item count makes pos % size equal 0, matching the "1/"
        // label; with 4 items it jumps to 399 and then smooth-scrolls to 400.
        val pos = listData.size * 100
        recycleView.scrollToPosition(pos - 1)
        recycleView.smoothScrollToPosition(pos)
        show_text.text = "1/" + list.size
        // The old snap helper is detached first, because attaching a second PagerSnapHelper to a
        // RecyclerView that already has a fling listener throws.
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap!!.attachToRecyclerView(recycleView)
        refreshColorEvent()

        val params = layoutParams
        if (params != null) {
            params.height = (MyApp.screenWidth * 9 / 16f).toInt()
            layoutParams = params
        }

        // Clearing pending callbacks first keeps repeated setList calls from stacking several
        // timers.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
    }

    // This property is set up after the init block runs, so the init block must not use it or
    // ticketRun.
    private val mHandler = Handler(Looper.getMainLooper())

    // Advances to the next page every 6 seconds while the view is visible
    private val ticketRun = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            // When the view is hidden or detached, nothing is reposted and the cycle stops until
            // the next touch or setList call.
            if (isShown && isAttachedToWindow) {
                try {
                    val pos = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    recycleView.smoothScrollToPosition(pos + 1)
                } catch (e: Exception) {
                }
                finally {
                    mHandler.postDelayed(this, 6000)
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Each touch pushes the next automatic page turn 6 seconds out, and restarts the cycle if
        // it had stopped; the event still goes on to the children.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
        return super.dispatchTouchEvent(ev)
    }
}
