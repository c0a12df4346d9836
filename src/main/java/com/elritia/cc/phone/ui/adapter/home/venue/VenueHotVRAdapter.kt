/*
 * Builds one list row holding a horizontal RecyclerView of VR venue cards from venueList, using
 * VenueVRAdapter. bindView attaches the inner adapter and its spacing each time the row is bound.
 * A tapped card opens a web view through JumpUtil with that Recommend's type, ids and app URL.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.VenueVRAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt

/**
 * venue hotVR anytype item
 */
class VenueHotVRAdapter : SingleLineAdapt() {

    /**
     * Fill this before bindView. The inner adapter shows it, and clicks read it by position.
     */
    var venueList = ArrayList<Recommend>()

    private val vrAdapter = VenueVRAdapter()

    private val hGap = SizeUtils.dp2px(10F)

    /**
     * Uses the same spacing as the focus row: 10dp at the outer edges and 5dp per side between
     * cards, so neighbours sit 10dp apart. A lone card gets 10dp left and 5dp right.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) {
                outRect.left = hGap
                outRect.right = hGap / 2
            } else if (position == parent.adapter?.itemCount?.minus(1)) {
                outRect.left = hGap / 2
                outRect.right = hGap
            } else {
                outRect.left = hGap / 2
                outRect.right = hGap / 2
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {

        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = vrAdapter
        }

        vrAdapter.setList(venueList)

        // Removed first so that rebinding does not add the offsets twice.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)

        vrAdapter.setOnItemClickListener { _, _, position ->
            val data = venueList[position]

            JumpUtil.startWebViewActivity(itemView.context, data.getResType(), data.getLogicSourceId(), data.getDetailId(), publishAppUrl = data.getPublishAppUrl())
        }
    }

}
