/*
 * Shows a horizontal banner pager with a page-number label, snapping one page at a time and
 * advancing on a main-thread timer. setList loads the items, jumps far into the list, attaches a
 * fresh snap helper and starts the 6-second timer. Touch events restart that timer, and ticketRun
 * scrolls one page and posts itself again. When scrolling settles, the label is recomputed from
 * the first fully visible position, and refreshColorEvent broadcasts the colour of the current
 * banner image.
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
import com.elritia.cc.phone.ui.adapter.home.HomeVenuePageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.layout_home_venue_pager.view.*

class HomeVenuePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Kept so the previous helper can be detached before a new one is attached, because attaching
    // to a RecyclerView that already has a fling listener throws.
    private var pagerSnap: PagerSnapHelper? = null
    private val linearLayoutManager =
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val listData = arrayListOf<BannerNewBean>()
    private val listAdapt = HomeVenuePageAdapt(listData)

    private val mHandler = Handler(Looper.getMainLooper())

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_venue_pager, this, true)
        // The height is 16:9 of the screen width, truncated; for example, a width of 1080 gives
        // 607.5, which is stored as 607.
        recycleView.layoutParams.height = (MyApp.screenWidth * 9 / 16f).toInt()
        recycleView.layoutManager = linearLayoutManager
        recycleView.adapter = listAdapt
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // The label takes the position modulo the item count, so position 500 with
                        // 5 items shows 1/5. An empty list divides by zero, and the catch leaves
                        // the label unchanged.
                        val index = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        show_text.text =
                            "${index % listData.size + 1}/${listData.size}"
                    } catch (e: Exception) {
                    }
                }
            }
        })
        listAdapt.setItemClick { position, item ->
            val type = item.resType
            // A non-empty publishAppUrl takes priority and goes to a separate detail screen; only
            // otherwise is logicSourceId required.
            if (!TextUtils.isEmpty(item.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context,item.publishAppUrl!!)
                return@setItemClick
            }
            val id = item.logicSourceId ?: return@setItemClick
            JumpUtil.startWebViewActivity(
                context,
                type,
                id,
                item.detailId,
                publishAppUrl = item.publishAppUrl
            )
        }
    }

    fun refreshColorEvent() {
        try {
            val index = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            // Nothing is posted if the position has no laid-out view, or if that view has no
            // ColorPickImageView with id img.
            linearLayoutManager.findViewByPosition(index)?.let {
                val imageView = it.findViewById<ColorPickImageView?>(R.id.img) ?: return@let
                LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(imageView.color))
            }
        } catch (e: Exception) {
        }

    }

    fun setList(list: List<BannerNewBean>?) {
        // Null or empty input is ignored, which keeps the current items and timer.
        if (list.isNullOrEmpty()) return
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // Start far into the list so the pager can be scrolled in both directions
        val firstItem = list.size * 100
        // Jumps to the position just before firstItem and then smooth-scrolls one step onto it.
        // With 5 items that is 499 and then 500, and 500 % 5 + 1 = 1 matches the 1/5 label set
        // below.
        recycleView.scrollToPosition(firstItem - 1)
        recycleView.smoothScrollToPosition(firstItem)
        show_text.text = "1/${list.size}"
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(recycleView)

        refreshColorEvent()
        // The view's own height is set to the same 16:9 value only when it already has layout
        // params from a parent.
        val narrowLayoutParams = layoutParams
        if (null != narrowLayoutParams) {
            narrowLayoutParams.height = (MyApp.screenWidth * 9 / 16f).toInt()
            layoutParams = narrowLayoutParams
        }
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Any touch resets the countdown, so auto-advance waits 6 seconds after the last touch
        // event.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6000)
        return super.dispatchTouchEvent(event)
    }

    // Advances to the next page every 6 seconds while the view is shown
    private val ticketRun = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            // A hidden or detached view stops the loop by not posting again; setList or a touch
            // restarts it.
            if (isShown && isAttachedToWindow) {
                try {
                    val index = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // Moves one position past the first fully visible item.
                    recycleView.smoothScrollToPosition(index + 1)
                } catch (e: Exception) {
                } finally {
                    // Posting again in finally keeps the timer going even when the scroll throws.
                    mHandler.postDelayed(this, 6000)
                }
            }
        }
    }
}
