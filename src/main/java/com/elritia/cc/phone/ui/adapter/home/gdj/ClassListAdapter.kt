/*
 * Renders one row containing a horizontal RecyclerView of GDJBean cards taken from displayList,
 * spaced by a custom item decoration, and opens a course page when a card is tapped. Each bindView
 * attaches the shared inner adapter, pushes displayList into it, swaps the decoration and sets the
 * click listener again.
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
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.SingleLineAdapt

class ClassListAdapter : SingleLineAdapt() {
    /**
     * Read at every bind and at every click, so replacing it only shows once bindView runs again.
     */
    var displayList = arrayListOf<GDJBean>()
    private val adapter = GdjClassAdapter()
    private val hGap = SizeUtils.dp2px(10f)
    /**
     * Edge items get a full hGap on their outer side and half on the inner side, and middle items
     * get half on each side, so neighbours end up hGap apart. With hGap at 30 px, the first item
     * has 30 left and 15 right, and the next has 15 left, giving a 30 px gap.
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
            adapter = this@ClassListAdapter.adapter
        }

        adapter.setList(displayList)
        // Removing before adding keeps a rebind of the same RecyclerView from stacking the
        // decoration and doubling the offsets.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)

        val paddingSize = dp2px(10)
        itemView.setPadding(0, paddingSize, paddingSize, paddingSize)

        adapter.setOnItemClickListener { adapter, _, position ->
            val item = displayList.getOrNull(position) ?: return@setOnItemClickListener
            WebViewActivity.startWebViewActivity(
                itemView.context,
                HttpUrls.GDJH5Url + "#/resourcesonedang?resId=${item.resId}",
                "听好课",
                showShare = false
            )
        }
    }
}
