/*
 * Runs a horizontally paging banner carousel with a row of radio-button indicators. setList loads
 * the banners into the adapter, jumps to position size×100, rebuilds one indicator per banner and
 * attaches a fresh PagerSnapHelper. A main-thread Handler then advances one page every 5 seconds.
 * When scrolling settles, the first fully visible position modulo the list size selects the
 * matching indicator. Any touch restarts the 5-second countdown. The timer loop stops once the
 * view is hidden or detached, until setList or a touch posts it again.
 */
package com.elritia.cc.phone.ui.widget.home

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.venue.HomePageMapAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil

class HomeMapPageView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Kotlin runs the property initializers declared below after the super call and before
        // this body, so linearLayoutManager and listAdapt already exist here.
        LayoutInflater.from(context).inflate(R.layout.layout_home_map_pager, this, true)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        // A banner with a non-empty publishAppUrl opens through srartResTypeEmptyDetail. Otherwise
        // it opens the web view only when logicSourceId is non-null, and does nothing when both
        // are missing.
        listAdapt.setItemClick { position: Int, record: BannerNewBean ->
            //跳详情
            if (!TextUtils.isEmpty(record.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context, record.publishAppUrl)
            } else {
                record.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        context,
                        record.resType,
                        it,
                        record.detailId,
                        publishAppUrl = record.publishAppUrl
                    )
                }
            }
        }

        //滚动变化
        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reacts only once a fling or snap has come to rest, not on the intermediate
                // scroll states.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取第一个完全可见的item
                    try {
                        val position1 = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        val view = linearLayoutManager.findViewByPosition(position1) ?: return
                        val pickIv = view.findViewById<ColorPickImageView>(R.id.img) ?: return
                        // Example: with 3 banners and position 301 fully visible, 301 % 3 = 1
                        // clicks the second indicator. A missing view or img, or any exception,
                        // including the modulo on an empty listData, leaves the indicator
                        // unchanged.
                        findViewById<RadioGroup>(R.id.radioGroup).getChildAt(position1 % listData.size)?.performClick()
                        pickIv.color
                    } catch (e: Exception) {
                    }
                }
            }
        })

    }

    private val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val listData = ArrayList<BannerNewBean>()
    private val listAdapt = HomePageMapAdapt(listData)
    @SuppressLint("NotifyDataSetChanged")
    fun setList(list: List<BannerNewBean>?) {
        // A null or empty list returns at once, keeping the current banners, indicators and timer.
        if (list.isNullOrEmpty()) return
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // For 3 banners the index is 300: the list jumps straight to 299, then animates one step
        // to 300. Since 300 % 3 = 0, the first indicator is selected when scrolling stops.
        val index = (list.size * 100)
        //设置第一个位置
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(index - 1)
        findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(index)

        // Indicators are rebuilt from scratch, with one layout_rb_home inflated straight into the
        // group per banner, so their count matches the new list.
        findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
        for (i in list.indices) {
            LayoutInflater.from(context).inflate(R.layout.layout_rb_home, findViewById<RadioGroup>(
                R.id.radioGroup),true)
        }


        // The old helper is detached first, because attaching a SnapHelper to a RecyclerView that
        // already has a fling listener throws IllegalStateException.
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))

        // Clearing pending callbacks before posting keeps a single timer loop, however many times
        // setList is called.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
    }


    private val mHandler = Handler(Looper.getMainLooper())
    private var pagerSnap: PagerSnapHelper? = null

    /**
     * Each tick cancels any other pending tick, then smooth-scrolls to the page after the first
     * fully visible one. It reposts itself 5 seconds later from finally, so a failed scroll does
     * not end the loop.
     */
    private val ticketRun: Runnable = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            // Returning here skips the finally repost, so the loop stops while the view is hidden
            // or detached.
            if (!isShown || !isAttachedToWindow) {
                return
            }
            try {
                val currentPosition: Int =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(currentPosition + 1)
            } catch (e: Exception) {
            } finally {
                mHandler.postDelayed(this, 5000)
            }
        }
    }


    /**
     * Every touch event, including each move of a drag, pushes the next auto-advance back to 5
     * seconds after it. The event is still dispatched normally.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
        return super.dispatchTouchEvent(event)
    }
}
