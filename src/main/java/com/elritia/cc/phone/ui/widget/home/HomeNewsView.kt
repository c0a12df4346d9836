/*
 * Displays a vertically paged list of news records that scrolls forward by one item every five
 * seconds. setList swaps in the new data, positions the list far from position 0 on an index that
 * is a multiple of the list size, replaces the PagerSnapHelper and schedules ticketRun. Each run
 * of ticketRun smooth scrolls to the next item and schedules itself again on mHandler. Touches
 * pause that loop and release it on lift or cancel. Tapping a record with a logicSourceId, or
 * allLay, opens WebViewActivity.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_NewsBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeNewsAdapt
import kotlinx.android.synthetic.main.layout_home_news.view.*

class HomeNewsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val listData = ArrayList<Home_NewsBean>()
    private val listAdapt = HomeNewsAdapt(listData)
    private var pagerSnap: PagerSnapHelper? = null
    // Shared by setList, ticketRun and dispatchTouchEvent; each clear-then-post pair leaves a
    // single pending tick.
    private val mHandler = Handler()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_news, this, true)
        recyclerNewsView.layoutManager = linearLayoutManager

        recyclerNewsView.adapter = listAdapt

        listAdapt.setItemClick { position: Int, record: Home_NewsBean ->
            val logicSourceId = record.logicSourceId
            // Nothing opens for records lacking a logicSourceId.
            if (logicSourceId != null) {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getNewsPage(logicSourceId),
                    record.title ?: "详情",
                    true
                )
            }
        }

        allLay.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                context, HttpUrls.getH5Page("web2.1/news-list.html"), "精彩资讯"
            )
        }
    }

    private val ticketRun = object : Runnable {
        override fun run() {
            // After detachment the runnable stops without re-posting, which ends the cycle.
            if (!isAttachedToWindow) return
            // findFirstCompletelyVisibleItemPosition gives -1 when no row is fully shown, so the
            // scroll then targets 0.
            val itemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition() + 1
            recyclerNewsView.smoothScrollToPosition(itemPosition)
            mHandler.postDelayed(this, 5000)
        }

    }

    fun setList(list: List<Home_NewsBean>?) {
        if (list != null) {
            listData.clear()
            listData.addAll(list)
            listAdapt.notifyDataSetChanged()
            // Start at a large position aligned to the first item
            val index = if (list.isEmpty()) {
                0
            } else {
                // For 3 items: 1073741823 % 3 = 0, so index stays 1073741823, itself a multiple of
                // 3.
                Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % list.size
            }
            // Placing the list one item early lets the following smooth scroll move exactly one
            // step onto index.
            recyclerNewsView.scrollToPosition(index - 1)
            recyclerNewsView.smoothScrollToPosition(index)

            // The old helper must be released before a new one attaches, or the RecyclerView's
            // existing fling listener causes IllegalStateException.
            pagerSnap?.attachToRecyclerView(null)
            pagerSnap = PagerSnapHelper()
            pagerSnap?.attachToRecyclerView(recyclerNewsView)

            mHandler.removeCallbacksAndMessages(null)
            mHandler.postDelayed(ticketRun, 5000)
        }
    }

    // Pause the auto scroll while touched, resume it afterwards
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mHandler.removeCallbacksAndMessages(null)
            }

            // A null event or ACTION_MOVE matches no branch and leaves the timer as it is.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(ticketRun, 5000)
            }
        }

        return super.dispatchTouchEvent(ev)
    }
}
