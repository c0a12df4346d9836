/*
 * A horizontal banner carousel that pages one item at a time, advances itself every six seconds,
 * and shows an "n/size" counter. setList loads the items and jumps to position size*100, and the
 * counter maps positions back to items with modulo. A main-looper handler drives ticketRun, and
 * setList, any touch and ticketRun itself each clear the handler and post it again, so only one
 * pending tick exists at a time. refreshColorEvent posts the color of the fully visible image on
 * the LiveEventBus key "home_home_color".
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
import com.elritia.cc.phone.ui.adapter.home.HomeXcyPageAdapt
import com.elritia.cc.phone.ui.widget.ColorPickImageView
import com.elritia.cc.phone.util.JumpUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class HomeXcyPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * When no item is fully visible, the position is RecyclerView.NO_POSITION and
     * findViewByPosition returns null, so no color is posted. Any exception is swallowed.
     */
    fun refreshColorEvent() {
        try {
            val visibleId = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            val itemView = linearLayoutManager.findViewByPosition(visibleId)
            itemView?.let {
                val view = it.findViewById<ColorPickImageView>(R.id.img)
                view?.let {
                    val color = it.color
                    LiveEventBus.get<Any>("home_home_color").post(Home_Home_Color(color))
                }
            }
        } catch (e: Exception) {
        }
    }

    private var pagerSnap: PagerSnapHelper? = null
    private val linearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val listData = arrayListOf<BannerNewBean>()
    private val listAdapt = HomeXcyPageAdapt(listData)
    fun setList(list: List<BannerNewBean>?) {
        if (list != null && list.isNotEmpty()) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
            // For example, with 4 items move is 400. The list jumps to 399 and then smooth-scrolls
            // to 400, and 400 % 4 = 0, so the item shown matches the "1/4" counter.
            val move = list.size * 100
            findViewById<RecyclerView>(R.id.recycleView).scrollToPosition(move - 1)
            findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(move)
            findViewById<TextView>(R.id.show_text).text = "1/${list.size}"

            // Detaching the old helper first matters, because attaching a PagerSnapHelper to a
            // RecyclerView that already has a fling listener throws IllegalStateException.
            pagerSnap?.attachToRecyclerView(null)
            pagerSnap = PagerSnapHelper()
            pagerSnap!!.attachToRecyclerView(findViewById(R.id.recycleView))
            // Runs straight after the scroll calls, so it posts whatever item is fully visible at
            // call time.
            refreshColorEvent()

            layoutParams?.let {
                // Keeps a 16:9 shape from the screen width. For example, a width of 1080 gives a
                // height of 607.
                it.height = (MyApp.screenWidth * 9 / 16.0F).toInt()
                layoutParams = it
            }
            // This also clears every other pending post on mHandler, so repeated setList calls
            // never stack timers.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(ticketRun, 6 * 1000)
        }
    }

    /**
     * Every touch event restarts the six-second countdown, so the carousel does not advance while
     * the user is dragging or pressing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 6 * 1000)
        return super.dispatchTouchEvent(ev)
    }

    private val mHandler = Handler(Looper.getMainLooper())
    private val ticketRun = object : Runnable {
        override fun run() {
            mHandler.removeCallbacksAndMessages(null)
            // While the view is hidden or detached, the chain stops without posting again. Only
            // setList or a touch starts it once more.
            if (isShown && isAttachedToWindow) {
                try {
                    val visibleId = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // Moves one page ahead. For example, from position 400 it goes to 401, which
                    // the counter shows as "2/4" with 4 items.
                    findViewById<RecyclerView>(R.id.recycleView).smoothScrollToPosition(visibleId + 1)
                } catch (e: Exception) {
                } finally {
                    // Posts again even if the scroll threw, so a single failure does not stop the
                    // auto-advance.
                    mHandler.postDelayed(this, 6 * 1000)
                }
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_new_pager, this, true)
        findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt
        findViewById<RecyclerView>(R.id.recycleView).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // The counter updates only once scrolling settles. When listData is empty, the
                    // modulo by zero throws and the catch swallows it.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        try {
                            val visibleId = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                            findViewById<TextView>(R.id.show_text).text =
                                "${visibleId % listData.size + 1}/${listData.size}"
                        } catch (e: Exception) {
                        }
                    }
                }
            })
        listAdapt.setItemClick { view, data ->
            val resType = data.resType
            // A non-empty publishAppUrl takes priority and ends the click here. Otherwise the item
            // needs a logicSourceId, and an item with neither does nothing.
            if (!TextUtils.isEmpty(data.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(context, data.publishAppUrl)
                return@setItemClick
            }
            data.logicSourceId?.let {
                JumpUtil.startWebViewActivity(
                    context,
                    resType, it, data.detailId,
                    publishAppUrl = data.publishAppUrl
                )
            }
        }
    }
}
