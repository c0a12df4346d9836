/*
 * Shows one row that holds a vertical, auto-scrolling list of notices. bindView attaches the row's
 * MyRecycleView to one shared NoticeAdapter and layout manager, then copies datas into it. About
 * 100 ms after the row is attached, the list is sized to fit up to three notice rows and jumps to
 * position datas.size * 100. It then advances one notice every 5 seconds through callbacks on
 * mHandler. Detaching the row clears mHandler, which ends that loop.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.NoticeBean
import com.elritia.cc.phone.ui.widget.MyRecycleView
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseViewHolder

import kotlinx.android.extensions.LayoutContainer

class NoticeGroupAdapter(context: Context) : SingleLineAdapt() {

    /**
     * Holds the height of one notice row, measured on the first attach that finds a height. It
     * stays 0 until then, so later attaches try measuring again.
     */
    private var itemHeight = 0
    var datas = ArrayList<NoticeBean>()
    private val mHandler: Handler = Handler()
    /**
     * The layout manager, snap helper and inner adapter are single instances, so every bind reuses
     * them rather than creating new ones.
     */
    private val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    private val pagerSnapHelper = PagerSnapHelper()
    private val adapter = NoticeAdapter()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_my_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<MyRecycleView>(R.id.rv).apply {
            adapter = this@NoticeGroupAdapter.adapter
            layoutManager = this@NoticeGroupAdapter.layoutManager
            setHasFixedSize(true)
        }
        // datas is copied into the inner adapter on each bind, so later changes to datas show only
        // after the next bind.
        adapter.list.clear()
        adapter.list.addAll(datas)
        adapter.notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The 100 ms delay gives the row time to lay out, so itemLay can report a real height.
        mHandler.postDelayed({
            if (itemHeight <= 0) {
                itemHeight = (holder as LayoutContainer).containerView!!.findViewById<View>(R.id.itemLay).height
                // If there is still no height, the list collapses to zero height and no scrolling
                // starts.
                if (itemHeight <= 0) {
                    (holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv).layoutParams.height =
                        0
                    return@postDelayed
                }
            }
            (holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv).setHasFixedSize(true)
            (holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv).layoutParams.height =
                itemHeight * minOf(datas.size, 3)
            Log.e(
                "TAG",
                "onViewAttachedToWindow: " + itemHeight * minOf(datas.size, 3)
            )
            (holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv)
                .scrollToPosition(datas.size * 100)
            // Scroll to the next notice, then repeat every 5 seconds
            mHandler.post(object : Runnable {
                override fun run() {
                    (holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv).smoothScrollToPosition(
                        layoutManager.findLastCompletelyVisibleItemPosition() + 1
                    )
                    // Clearing every pending callback before reposting leaves only one pending
                    // tick, even if the loop was started more than once.
                    mHandler.removeCallbacksAndMessages(null)
                    mHandler.postDelayed(this, 5000)
                }
            })
            pagerSnapHelper.attachToRecyclerView((holder as LayoutContainer).containerView!!.findViewById<MyRecycleView>(R.id.rv))
        }, 100)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // This cancels both the delayed setup and the 5-second loop, if either is still pending.
        mHandler.removeCallbacksAndMessages(null)
        super.onViewDetachedFromWindow(holder)
    }

}
