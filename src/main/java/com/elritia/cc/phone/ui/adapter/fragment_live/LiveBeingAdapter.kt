/*
 * Shows a single row holding a horizontal, page-snapping list of NewLiveBean items with a
 * current/total index label. One LinearLayoutManager, one BeingAdapter and one PagerSnapHelper
 * live as long as this adapter. They are moved onto whichever RecyclerView the row is bound to, so
 * each bind first releases them from the previous list. The label updates when scrolling stops,
 * and detaching the row removes the listeners and the snap helper.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.NewLiveBean
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.adapter.home.BeingAdapter
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseViewHolder

/**
 * 社群直播 - 正在直播
 */
class LiveBeingAdapter : SingleLineAdapt() {

    val dataList = ArrayList<NewLiveBean>()

    /**
     * Reused across binds. A LayoutManager can belong to only one RecyclerView at a time, which is
     * why bindView clears it from the previously attached list.
     */
    private val linearLayoutManager by lazy {
        LinearLayoutManager(MyApp.appContext, LinearLayoutManager.HORIZONTAL, false)
    }

    private val listAdapt = BeingAdapter(dataList)

    private val pagerSnapHelper = PagerSnapHelper()

    private var attachedList: RecyclerView? = null

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_live_recent_group, parent, false)
    }

    override fun bindView(itemView: View) {
        // An empty list hides the row and zeroes its height so it takes no space.
        if (dataList.isNullOrEmpty()) {
            itemView.setGone()
            itemView.layoutParams?.let {
                it.height = 0
            }
        } else {
            itemView.setVisible()
            itemView.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
        // Setting a LayoutManager that another RecyclerView already holds throws, so the old list
        // gives it up first whenever the row is bound to a different view.
        if (attachedList !== itemView.findViewById<RecyclerView>(R.id.recycleView)) {
            attachedList?.layoutManager = null
        }
        attachedList = itemView.findViewById<RecyclerView>(R.id.recycleView)
        itemView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = linearLayoutManager
        itemView.findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt
        // Detached before the listeners are cleared and re-attached only afterwards.
        // clearOnScrollListeners would also remove the snap helper's own scroll listener.
        // Re-attaching to the same list without detaching first would do nothing.
        pagerSnapHelper.attachToRecyclerView(null)
        itemView.findViewById<RecyclerView>(R.id.recycleView).clearOnScrollListeners()

        itemView.findViewById<RecyclerView>(R.id.recycleView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //找到当前屏幕完整显示出来的第一个Item的位置
                        val firstVisibleItemPosition =
                            linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                        itemView.findViewById<TextView>(R.id.livingIndexTxv).text =
                            "${firstVisibleItemPosition + 1}/${dataList.size}"
                    }
                }
            })
        itemView.findViewById<TextView>(R.id.livingIndexTxv).text = "1/${dataList.size}"
        pagerSnapHelper.attachToRecyclerView(itemView.findViewById<RecyclerView>(R.id.recycleView))
        listAdapt.setItemClick { _, data ->
            data.sourceId?.let {
                LiveDetailActivity.startLiveDetailActivity(itemView.context, it)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.containerView.findViewById<RecyclerView>(R.id.recycleView).clearOnScrollListeners()
        pagerSnapHelper.attachToRecyclerView(null)
        super.onViewDetachedFromWindow(holder)
    }
}
