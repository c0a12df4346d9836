/*
 * Renders one row with a horizontal RecyclerView of GDJBean cards from displayList, spaced by an
 * item decoration, and opens the tapped card's own appLink in the web view. On each bind, bindView
 * attaches the shared inner adapter, loads displayList into it, re-adds the decoration and sets
 * the click listener, in that order.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.mx.welronia.anytype.SingleLineAdapt

class DisplayListAdapter : SingleLineAdapt() {
    var displayList = arrayListOf<GDJBean>()
    private val adapter = GdjDisplayAdapter()
    private val hGap = SizeUtils.dp2px(10f)
    /**
     * The outer edges of the first and last item get a full hGap and every inner side gets half,
     * so adjacent cards are hGap apart. Odd pixel values lose one pixel to integer division: 25 px
     * gives 12 per side.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            if (itemPosition == 0) {
                //首位item
                outRect.left = hGap
                outRect.right = hGap / 2
            } else if (itemPosition == parent.adapter?.itemCount?.minus(1)) {
                //末尾item
                outRect.left = hGap / 2
                outRect.right = hGap
            } else {
                //中间item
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
        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = this@DisplayListAdapter.adapter
        }

        adapter.setList(displayList)
        // Removing first means repeated binds leave exactly one copy of the decoration attached.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)

        // The click position indexes displayList directly, so it has to line up with the list
        // passed to setList just above.
        adapter.setOnItemClickListener { adapter, _, position ->
            WebViewActivity.startWebViewActivity(
                itemView.context,
                displayList[position].appLink,
                "赶大集"
            )
        }
    }
}
