/*
 * Provides a single list row with a horizontal strip of ranking items, shown by the shared
 * TalentRankAdapter from dataList. Each bind sets the layout manager, attaches the adapter, pushes
 * the current dataList and reattaches the spacing decoration. No snapping or click handling is
 * added here. dataList holds items typed as Any, so what each item must be is left to
 * TalentRankAdapter.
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
import com.elritia.cc.phone.ui.adapter.TalentRankAdapter
import com.mx.welronia.anytype.SingleLineAdapt

class WeekRankAdapter : SingleLineAdapt() {

    var dataList: MutableList<Any> = arrayListOf()

    private var rankAdapter: TalentRankAdapter = TalentRankAdapter()
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rv_list_item, parent, false)
    }


    private val hGap = SizeUtils.dp2px(10f)

    /**
     * The first item gets hGap on the left and hGap/2 on the right, the last item the reverse, and
     * inner items hGap/2 on both sides. A NO_POSITION (-1) result falls into the else case.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                0//第一个
                -> {
                    outRect.left = hGap
                    outRect.right = hGap / 2
                }
                parent.adapter?.itemCount?.minus(1)//最后一个
                -> {
                    outRect.left = hGap / 2
                    outRect.right = hGap
                }
                else -> {
                    outRect.left = hGap / 2
                    outRect.right = hGap / 2
                }
            }
        }
    }



    override fun bindView(itemView: View) {
        itemView.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        itemView.findViewById<RecyclerView>(R.id.rv).adapter = rankAdapter
        rankAdapter.setList(dataList)
        // Removing first stops a rebind of the same view from adding this decoration twice and
        // doubling the gaps.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)
    }

}
