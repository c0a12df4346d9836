/*
 * Shows a horizontally paging banner of BannerNewBean items, with a radio-button page indicator
 * and a timer that advances one page every five seconds. setList fills the shared data list,
 * starts far from index zero, rebuilds the indicator, attaches a fresh PagerSnapHelper and starts
 * the timer. The timer and dispatchTouchEvent both clear mHandler before posting, so at most one
 * advance is pending. When a scroll settles, the listener maps the adapter position back to a data
 * index with a modulo.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.ui.adapter.home.HomePageDfyAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil

class HomeDfyPageView @JvmOverloads constructor(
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
    /**
     * setList refills listData in place and then calls notifyDataSetChanged on this adapter, so
     * the adapter itself is never replaced.
     */
    private val listAdapt: HomePageDfyAdapt = HomePageDfyAdapt(listData)
    /**
     * Bound to the main looper so the timer runs on the UI thread;
     * removeCallbacksAndMessages(null) clears everything on this handler, which in this class only
     * ever has ticketRun posted.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    // Auto-advances the banner by one page and reschedules itself
    private val ticketRun = object : Runnable {
        // Nothing is reposted while the view is hidden or detached, so the loop stops until
        // setList or a touch posts it again; the repost sits in finally so a failed scroll does
        // not end the loop.
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            if (isShown && isAttachedToWindow) {
                try {
                    val next =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(next + 1)
                } catch (e: Exception) {
                } finally {
                    mHandler.postDelayed(this, 1000 * 5L)
                }
            }
        }
    }


    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_dfy_pager, this, true)
        // Height is a fifth of the screen width, e.g. 1080 px wide gives 1080 * 3 / 15 = 216 px.
        findViewById<RecyclerView>(R.id.recycleView).layoutParams.height =
            (MyApp.getScreenWidth() * 3 / 15.0f).toInt()
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Fires once a drag, fling or smooth scroll has settled, including the one
                    // started by setList, so the indicator follows user and timer scrolls alike.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            val next =
                                linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            val itemView = linearLayoutManager.findViewByPosition(next)
                            itemView?.run {
                                // The indicator is updated only when the settled item contains a
                                // ColorPickImageView with id img.
                                var color_img: ColorPickImageView? =
                                    findViewById(R.id.img)
                                color_img?.run {
                                    //底部顏色
                                    val findViewById1: View? =
                                        this@HomeDfyPageView.findViewById<RadioGroup>(R.id.radioGroup).getChildAt(next % listData.size)
                                    findViewById1?.performClick()
                                    color
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        listAdapt.setItemClick { i, it ->
            val contentType: String? = it.resType
            // A non-empty publishAppUrl takes priority and skips the web view path; otherwise a
            // web view opens only when logicSourceId is present, else the tap does nothing.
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
     * A null or empty list is ignored, leaving the current items, indicator and timer as they
     * were.
     */
    fun setList(list: List<BannerNewBean>?) {
        if (list != null) {
            if (list.isNotEmpty()) {
                listData.clear()
                listData.addAll(list)
                listAdapt.notifyDataSetChanged()
                val startPos = list.size * 100//首次开始的位置，方便向左滑动
                // Jumping to startPos - 1 and then smooth-scrolling one item makes the scroll end
                // in an idle state on startPos, whose data index startPos % list.size is 0, so the
                // listener selects the first indicator button.
                findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(startPos - 1)
                findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(startPos)
                findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
                for (i in list) {
                    LayoutInflater.from(context).inflate(
                        R.layout.layout_rb_home,
                        findViewById<RadioGroup>(R.id.radioGroup),
                        true
                    )
                }
                val linearSnapHelper = PagerSnapHelper()
                // The old helper is detached first because RecyclerView accepts only one fling
                // listener, and attaching a second helper would throw.
                pagerSnap?.attachToRecyclerView(null)
                pagerSnap = linearSnapHelper
                pagerSnap?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))

                // Matches this view's height to the list's; reassigning layoutParams applies it,
                // and nothing happens while no layout params are set.
                layoutParams?.run {
                    height = (MyApp.getScreenWidth() * 3 / 15.0f).toInt()
                    layoutParams = this
                }

                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(ticketRun, 1000 * 5L)
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs for every touch event reaching this view, so auto-advance waits until five seconds
        // after the last one.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 1000 * 5L)
        return super.dispatchTouchEvent(ev)

    }

}
