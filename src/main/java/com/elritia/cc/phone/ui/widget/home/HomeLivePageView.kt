/*
 * Shows a horizontally paging live banner with a current/total text counter and a timer that
 * advances one page every six seconds. setList fills the shared data list, starts far from index
 * zero, sets the counter to 1/size, attaches a fresh PagerSnapHelper, publishes the visible item's
 * picked colour and starts the timer. The timer and dispatchTouchEvent clear mHandler before
 * posting, so at most one advance waits and any touch delays it by six seconds. When a scroll
 * settles, the listener turns the adapter position into a 1-based counter with a modulo.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomeLivePageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeLivePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private var pagerSnap: PagerSnapHelper? = null

    private val linearLayoutManager = LinearLayoutManager(
        context, LinearLayoutManager.HORIZONTAL, false
    )

    //实体类数据源
    private val listData = arrayListOf<BannerNewBean>()
    private val listAdapt: HomeLivePageAdapt = HomeLivePageAdapt(listData)
    private val mHandler = Handler(Looper.getMainLooper())

    // Auto-advances the banner by one page and reschedules itself
    private val ticketRun = object : Runnable {
        // Nothing is reposted while the view is hidden or detached, so advancing stops until
        // setList or a touch restarts it; finally keeps the loop going if the scroll throws.
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            if (isShown && isAttachedToWindow) {
                try {
                    val next =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(next + 1)
                } catch (e: Exception) {
                } finally {
                    mHandler.postDelayed(this, 1000 * 6L)
                }
            }
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_live_pager, this, true)
        // Height is 9:16 of the screen width, e.g. 1080 px gives 1080 * 9 / 16 = 607.5, truncated
        // to 607 px.
        findViewById<RecyclerView>(R.id.recycleView).layoutParams.height =
            (MyApp.getScreenWidth() * 9 / 16.0f).toInt()
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            val next =
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            //底部滚动
                            var show_text = findViewById<TextView>(R.id.show_text)
                            // Example: 4 items settled at position 402 gives 402 % 4 + 1 = 3,
                            // shown as 3/4.
                            show_text.text =
                                "" + ((next % listData.size) + 1) + "/${listData.size}"
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        listAdapt.setItemClick { i, it ->
            val contentType: String? = it.resType
            // A non-empty publishAppUrl takes priority; otherwise a web view opens only when
            // logicSourceId is present, else the tap does nothing.
            if (!TextUtils.isEmpty(it.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context, it.publishAppUrl)
                return@setItemClick
            }
            val logicSourceId = it.logicSourceId
            if (logicSourceId != null) {
                JumpUtil.startWebViewActivity(
                    context,
                    contentType,
                    logicSourceId,
                    it.detailId,
                    null,
                    it.publishAppUrl
                )
            }

        }

    }

    /**
     * Reads color from the ColorPickImageView with id img in the first completely visible item and
     * posts it as Home_Home_Color under the home_home_color key; nothing is posted when that view
     * is not found, and any exception is caught and ignored.
     */
    fun refreshColorEvent() {
        try {
            val firstCompletelyVisibleItemPosition =
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            var itemView = linearLayoutManager.findViewByPosition(
                firstCompletelyVisibleItemPosition
            )
            itemView?.run {
                findViewById<ColorPickImageView?>(R.id.img)?.run {
                    var champion_color = color

                    LiveEventBus.get<Any>("home_home_color")
                        .post(Home_Home_Color(champion_color))

                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Null or empty input leaves items, counter and timer unchanged.
     */
    fun setList(list: List<BannerNewBean>?) {
        if (list != null) {
            if (list.isNotEmpty()) {
                listData.clear()
                listData.addAll(list)
                listAdapt.notifyDataSetChanged()
                val startPos = list.size * 100//首次开始的位置，方便向左滑动
                // Jump just short of startPos, then smooth-scroll one item so the scroll settles
                // on startPos, whose data index startPos % list.size is 0, matching the 1/size
                // text set below.
                findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(startPos - 1)
                findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(startPos)
                var show_text = findViewById<TextView>(R.id.show_text)
                show_text.text = "1/${list.size}"

                val linearSnapHelper = PagerSnapHelper()
                // Detach before attaching because RecyclerView accepts only one fling listener,
                // and a second helper would throw.
                pagerSnap?.attachToRecyclerView(null)
                pagerSnap = linearSnapHelper
                pagerSnap?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))

                // Called right after the scroll requests, before the list lays out again, so it
                // reads whichever item view is currently at the first completely visible position,
                // if any.
                refreshColorEvent()
                // Matches this view's height to the list's; skipped while no layout params are
                // set.
                layoutParams?.run {
                    height = (MyApp.getScreenWidth() * 9 / 16.0f).toInt()
                    layoutParams = this
                }

                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(ticketRun, 1000 * 6L)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch event restarts the six-second countdown, so the banner does not advance
        // while it is being touched.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 1000 * 6L)
        return super.dispatchTouchEvent(ev)
    }

}
