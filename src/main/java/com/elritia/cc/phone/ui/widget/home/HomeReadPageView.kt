/*
 * Shows a horizontal carousel of BannerNewBean pages that snaps one page at a time, with an
 * "n/total" text counter, and advances one page every six seconds while the view is shown. setList
 * fills listData in place, starts at size*100, resets the counter and snap helper, posts the
 * visible page's image color on "home_home_color", and starts the timer. Page positions map back
 * onto listData by modulo. Touches postpone the next step, and item clicks open either
 * publishAppUrl or a logicSourceId-based detail page.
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

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomeVenuePageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeReadPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){

    /**
     * Shared by the timer, the scroll listener and refreshColorEvent to find the fully visible
     * page; it gives -1 while none is.
     */
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Recreated on every setList. The old helper is detached first, since attaching to a
     * RecyclerView that already has a fling listener throws.
     */
    private var pagerSnap: PagerSnapHelper? = null

    /**
     * The adapter holds this same list, so setList mutates it in place.
     */
    private val listData: ArrayList<BannerNewBean> = arrayListOf()
    private val listAdapt: HomeVenuePageAdapt = HomeVenuePageAdapt(listData)


    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Clears all pending callbacks so one step at a time is queued. It reposts only while shown
     * and attached, so the loop stops when the view is hidden until setList or a touch restarts
     * it.
     */
    private val ticketRun = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            if (isShown && isAttachedToWindow) {
                try {
                    val first = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(first + 1)
                } catch (e: Exception) {
                } finally {
                    // In finally, so a failed scroll still keeps the six-second loop going.
                    mHandler.postDelayed(this, 6000)
                }
            }
        }
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_home_venue_pager, this, true)

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //获取正在显示的第一个的position
                        val currentItem =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        // The counter is 1-based: with 3 items, page 301 gives 301 % 3 + 1, which
                        // shows "2/3". An empty listData throws, and the catch swallows it.
                        findViewById<TextView>(R.id.show_text).text =
                            "${currentItem % listData.size + 1}/${listData.size}"
                    } catch (e: Exception) {
                    }
                }
            }
        })

        listAdapt.setItemClick { _, item ->
            val resType = item.resType
            // A non-empty publishAppUrl takes priority over resType. Otherwise a null
            // logicSourceId opens nothing.
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context, item.publishAppUrl)
            } else {
                item.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        context,
                        resType,
                        it,
                        item.detailId,
                        publishAppUrl = item.publishAppUrl
                    )
                }
            }
        }
    }


    /**
     * Posts the color of the fully visible page's img, if both exist; failures are swallowed.
     */
    fun refreshColorEvent() {
        try {
            val view = linearLayoutManager.findViewByPosition(
                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            )
            if (view != null) {
                val img = view.findViewById<ColorPickImageView>(R.id.img)
                if (img != null) {
                    LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(img.getColor()))
                }
            }
        } catch (_: Exception) {
        }
    }

    fun setList(list: List<BannerNewBean>?) {
        // A null or empty list leaves the previous pages, counter and timer unchanged.
        if (list == null || list.isEmpty()) return
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // Example: 3 items give 300. The carousel jumps to 299, then smooth-scrolls to 300, and
        // 300 % 3 = 0 matches the "1/3" set below.
        val firstSelectPosition = listData.size * 100

        //先跳到前一项，再平滑滚动到起始项
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(firstSelectPosition - 1)
        findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(firstSelectPosition)

        findViewById<TextView>(R.id.show_text).text = "1/${list.size}"
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))
        refreshColorEvent()
        // Restarts the timer so the first step comes six seconds after new data.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
    }

    /**
     * Every touch event reschedules the next step six seconds out without consuming the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
        return super.dispatchTouchEvent(ev)
    }
}
