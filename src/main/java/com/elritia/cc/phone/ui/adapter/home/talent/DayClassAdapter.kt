/*
 * Shows one row with a horizontal list of recommended classes, backed by a single
 * TalentClassAdapter kept for the life of this adapter. Each bind gives the inner list a new
 * horizontal layout manager and hands the adapter dataList. It also reinstalls the spacing
 * decoration and sets a click listener. That listener looks up the tapped index in dataList and
 * opens the item's page through JumpUtil.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.TalentClassAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt

class DayClassAdapter : SingleLineAdapt() {

    var dataList = ArrayList<Recommend>()

    private var classAdapter = TalentClassAdapter()

    /**
     * Converted to pixels once: list ends get the full gap, and each space between items is made
     * of two halves.
     */
    private val hGap = SizeUtils.dp2px(10f)
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // With hGap = 30 px and three items, item 0 gets 30 left and 15 right, item 1 gets 15
            // and 15, and item 2 gets 15 and 30. Every inner gap and both ends come to 30 px. A
            // lone item takes the first branch, so it gets 30 left and 15 right.
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    outRect.left = hGap
                    outRect.right = hGap / 2
                }
                else -> {
                    if (parent.adapter != null && parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                        outRect.left = hGap / 2
                        outRect.right = hGap
                    } else {
                        outRect.left = hGap / 2
                        outRect.right = hGap / 2
                    }
                }
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = classAdapter
        }
        classAdapter.setList(dataList)
        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            // Removing first stops a rebind from adding the same decoration twice, which would
            // double every offset.
            removeItemDecoration(itemDeco)
            addItemDecoration(itemDeco)
        }
        classAdapter.setOnItemClickListener { _, _, i ->
            dataList.getOrNull(i)?.let {
                JumpUtil.startWebViewActivity(
                    itemView.context,
                    it.resType,
                    it.logicSourceId,
                    it.detailId,
                    publishAppUrl = it.publishAppUrl
                )
            }
        }
    }
}
