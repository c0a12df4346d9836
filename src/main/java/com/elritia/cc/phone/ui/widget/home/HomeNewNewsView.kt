/*
 * Shows a vertical news list that snaps one item at a time and advances by one item every 5
 * seconds. Tapping an item opens its news page, and tapping allLay opens the full news list in
 * WebViewActivity. setList loads the items, jumps to a high start index, re-attaches a snap helper
 * and starts ticketRun. ticketRun scrolls forward and posts itself again, while dispatchTouchEvent
 * pauses it during a touch and restarts it on release. All timing shares mHandler, so the code
 * clears its queue before each new post.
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
import com.elritia.cc.phone.bean.home.home.RdzxNewBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeNewNewsAdapt
import kotlinx.android.synthetic.main.layout_home_new_news.view.*

class HomeNewNewsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val listData = ArrayList<RdzxNewBean>()
    private val listAdapt = HomeNewNewsAdapt(listData)
    // The no-argument Handler binds to the looper of the thread that builds the view, normally the
    // main thread.
    private val mHandler = Handler()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_home_new_news, this, true)

        recyclerNewsView.layoutManager = linearLayoutManager
        recyclerNewsView.adapter = listAdapt

        listAdapt.setItemClick { _, bean ->
            bean.logicSourceId?.let {
                WebViewActivity.startWebViewActivity(
                    context,
                    HttpUrls.getNewsPage(it),
                    bean.title ?: "详情",
                    true
                )
            }
        }

        allLay.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                context,
                HttpUrls.getH5Page("web2.1/news-list.html"),
                "精彩资讯"
            )
        }
    }

    fun setList(list: List<RdzxNewBean>?) {
        // A null list leaves the current items and timer untouched, but an empty list still clears
        // the data.
        if (list == null) {
            return
        }
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
        var i = Int.MAX_VALUE / 2
        if (list.isNotEmpty()) {
            // The start index is rounded down to a multiple of the list size, e.g. with 4 items,
            // 1073741823 % 4 = 3, giving 1073741820.
            i = i - i % list.size
        } else {
            i = 0
        }
//滑到第二页，并且使得第一页的部分也 可见
        recyclerNewsView.scrollToPosition(i - 1)
        recyclerNewsView.smoothScrollToPosition(i)

        // The old helper is detached first because attaching a snap helper to a RecyclerView that
        // already has an OnFlingListener throws IllegalStateException.
        pagerSnap?.attachToRecyclerView(null)
        pagerSnap = PagerSnapHelper()
        pagerSnap?.attachToRecyclerView(recyclerNewsView)

        // Clearing the queue first keeps a single pending tick, even when setList runs repeatedly.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed(ticketRun, 5000)
    }


    // This is declared after init but only read from setList, which runs after all property
    // initializers.
    private var pagerSnap: PagerSnapHelper? = null

    private val ticketRun = object : Runnable {
        override fun run() {
            // Returning without posting ends the chain until setList or a touch restarts it.
            if (!isAttachedToWindow) return

            // This returns -1 when no item is fully visible, so the scroll then targets position
            // 0.
            val i = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
            recyclerNewsView.smoothScrollToPosition(i + 1)
            mHandler.postDelayed(this, 5000)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE -> {
                // On release, the countdown restarts from a full 5 seconds.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed(ticketRun, 5000)
            }
            MotionEvent.ACTION_DOWN -> {
                // A press cancels the pending tick so auto-scroll does not move the list under the
                // finger.
                mHandler.removeCallbacksAndMessages(null)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
