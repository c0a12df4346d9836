/*
 * Shows a horizontal carousel of BannerBean pages that snaps one page at a time, with a row of
 * radio-button indicators below it, and advances one page every five seconds while the view is
 * shown. setList fills listData in place, starts the carousel at size*100, rebuilds the indicators
 * and the snap helper, and starts the timer. Page positions are mapped back onto listData with a
 * modulo. When a scroll settles, or the adapter reports a color for the visible page, the image
 * color is posted on the "home_home_color" LiveEventBus channel. Any touch pushes the next
 * automatic step five seconds out.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.os.Handler
import android.os.Looper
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
import com.elritia.cc.phone.bean.Home_Home_Color
import com.elritia.cc.phone.bean.home.home.BannerBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomePageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class HomePageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr){

    /**
     * The timer, the scroll listener and refreshColorEvent all read the current page from this
     * manager; findFirstCompletelyVisibleItemPosition gives RecyclerView.NO_POSITION (-1) while no
     * page is fully visible.
     */
    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Replaced on every setList, and the old one is detached first, because attaching a SnapHelper
     * to a RecyclerView that already has a fling listener throws.
     */
    private var pagerSnap: PagerSnapHelper? = null

    /**
     * The adapter holds this same list, so setList changes it in place and then notifies the
     * adapter.
     */
    private val listData: ArrayList<BannerBean> = arrayListOf()
    private val listAdapt: HomePageAdapt = HomePageAdapt(listData)


    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Clears every pending callback before it runs, so only one step is ever queued. It reposts
     * itself only while the view is shown and attached, so the loop stops once the view is hidden
     * and restarts only through setList or a touch. Example: if page 400 is fully visible, it
     * scrolls to 401.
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
                    // Reposts in finally, so a failed scroll does not end the loop.
                    mHandler.postDelayed(this, 5000)
                }
            }
        }
    }

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_home_pager, this, true)
        findViewById<RecyclerView>(R.id.recycleView).layoutParams.apply {
            // 16:9 height from the screen width; e.g. 1080 gives 1080*9/16f = 607.5, truncated to
            // 607.
            height = (MyApp.screenWidth * 9 / 16f).toInt()
        }


        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acts only once the scroll has settled, so a snapped page is fully visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        //获取正在显示的第一个的position
                        val firstVisibleItemPosition =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                        val view: View? =
                            linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
                        // Null when no page is fully visible or the page is not laid out.
                        if (view != null) {
                            view.findViewById<ColorPickImageView>(R.id.img)?.let {
                                // The modulo maps the page onto its indicator: with 5 items, page
                                // 503 clicks indicator 3. An empty listData throws here, and the
                                // catch below swallows it.
                                findViewById<RadioGroup>(R.id.radioGroup)
                                    .getChildAt(firstVisibleItemPosition % listData.size)?.performClick()

                                LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(it.getColor()))
                            }
                        }
                    } catch (_: Exception) {
                    }
                }
            }
        })

        // Lets the adapter report an image color once it is known. The color is posted only if it
        // belongs to the fully visible page, and a null color is ignored.
        listAdapt.setColorListener { position, integer ->
            if (position == linearLayoutManager.findFirstCompletelyVisibleItemPosition()) {
                integer?.let {
                    LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(it))
                }
            }
        }

        // Without a resType only publishAppUrl is used. With a resType, the ids and the URL go to
        // JumpUtil.
        listAdapt.setItemClick { _, item ->
            if (item.resType.isNullOrEmpty()) {
                // With no resType this needs publishAppUrl; a null value opens nothing.
                item.publishAppUrl?.let {
                    WebViewActivity.startWebViewActivity(
                        context,
                        it,
                        "", true
                    )
                }
            } else {
                JumpUtil.startWebViewActivity(
                    context,
                    item.resType,
                    item.resId,
                    item.detailId,
                    publishAppUrl = item.publishAppUrl
                )
            }
        }
    }


    /**
     * Re-posts the color of the fully visible page. Nothing is posted if no page is fully visible
     * or it has no img, and exceptions are swallowed.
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

    fun setList(list: List<BannerBean>?) {
        // A null or empty list keeps the previous pages, indicators and timer unchanged.
        if (list == null || list.isEmpty()) return
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        // Example: 4 items give 400. The carousel jumps to 399, then smooth-scrolls to 400, and
        // 400 % 4 = 0 is the first item.
        val firstSelectPosition = listData.size * 100

        //先跳到前一项，再平滑滚动到起始项
        findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(firstSelectPosition - 1)
        findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(firstSelectPosition)

        // Indicators are rebuilt with one inflated child per item, matching the modulo used in the
        // scroll listener.
        findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
        list.forEach {
            LayoutInflater.from(context)
                .inflate(R.layout.layout_rb_home, findViewById<RadioGroup>(R.id.radioGroup), true)
        }

        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycleView))

        refreshColorEvent()

        // Also sizes this view itself to 16:9, but only when it already has layout params from a
        // parent.
        val lp = layoutParams
        if (lp != null) {
            lp.height= (MyApp.screenWidth * 9 / 16f).toInt()
            layoutParams = lp
        }
            // Restarts the timer so the first automatic step comes five seconds after new data.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(ticketRun, 5000)
    }

    /**
     * Every touch event, including moves, cancels the pending step and queues a new one five
     * seconds later. The event itself is passed on unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
        return super.dispatchTouchEvent(ev)
    }
}
