/*
 * Shows a ranking row as a horizontal RecyclerView backed by `ReadBookRankAdapter` and filled from
 * `data`. A decoration spaces the inner items so that both outer edges get a full gap and inner
 * edges get half. Each bind sets up the layout manager, the decoration and the adapter again.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookTop
import com.elritia.cc.phone.ui.adapter.ReadBookRankAdapter
import com.mx.welronia.anytype.SingleLineAdapt
import kotlinx.android.synthetic.main.layout_rv_list_item.view.*

class HotTopAdapt : SingleLineAdapt() {
    val data = arrayListOf<BookTop>()
    private val bookAdapter = ReadBookRankAdapter()
    private val hGap = SizeUtils.dp2px(10f)
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // The inner edges add up: with a 10dp `hGap`, neighbours get 5dp + 5dp = 10dp between
            // them, and the first and last items get 10dp at the outer edges. With only one item,
            // the position-0 branch wins, giving 10dp on the left and 5dp on the right.
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition == 0) {
                outRect.left = hGap
                outRect.right = hGap / 2
            } else if (parent.adapter != null && childAdapterPosition == parent.adapter!!.itemCount - 1) {
                outRect.left = hGap / 2
                outRect.right = hGap
            } else {
                outRect.left = hGap / 2
                outRect.right = hGap / 2
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {

        itemView.rv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        itemView.rv.setHasFixedSize(true)
        // Removing before adding keeps each rebind from registering the decoration twice and
        // doubling the spacing.
        itemView.rv.removeItemDecoration(itemDeco)
        itemView.rv.addItemDecoration(itemDeco)
        itemView.rv.adapter = bookAdapter
        bookAdapter.setList(data)
    }
}
