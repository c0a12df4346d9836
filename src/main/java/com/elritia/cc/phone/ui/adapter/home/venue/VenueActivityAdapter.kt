/*
 * Shows one horizontal row of venue activity cards that snaps one card at a time, for a host list
 * that calls createItem and then bindView. bindView gives the inflated RecyclerView a horizontal
 * layout manager, the shared spacing decoration and one card adapter that it fills from venueList.
 * venueList must therefore be filled before the row is bound. The decoration spaces the cards so
 * that every visible gap is the same width.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.ActivityReserveBean
import com.mx.welronia.anytype.SingleLineAdapt

class VenueActivityAdapter : SingleLineAdapt() {

    /**
     * Read only in bindView, where it becomes the card adapter's list, so changes show up only on
     * the next bind.
     */
    var venueList: ArrayList<ActivityReserveBean> = ArrayList()

    /**
     * One card adapter is kept for the whole row, and each bind gives it the current list again.
     */
    private val preordainAdapter = VenueActivityItemAdapter()

    private val snapHelper = PagerSnapHelper()

    /**
     * The full gap is 10dp in pixels. Edge cards get a full gap on their outer side and half gaps
     * inside, so two neighbours are 5 + 5 = 10dp apart.
     */
    private val hGap = SizeUtils.dp2px(10f)
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            // A view that is being removed reports a position of -1, which falls through to the
            // inner-card branch.
            val p = parent.getChildAdapterPosition(view)
            if (p == 0) {
                outRect.left = hGap
                outRect.right = hGap / 2
            } else {
                // With a single card, p is 0 and the first branch wins, so its right side gets
                // only a half gap.
                if (parent.adapter != null && p == parent.adapter!!.itemCount - 1) {
                    outRect.left = hGap / 2
                    outRect.right = hGap
                } else {
                    outRect.left = hGap / 2
                    outRect.right = hGap / 2
                }
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        var mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
        return mView
    }

    override fun bindView(itemView: View) {
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv)
            .apply {
                layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                setHasFixedSize(true)
                // Removing the decoration before adding it stops it stacking up when the same view
                // is bound again, which would double every gap.
                itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
                itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)
                adapter = preordainAdapter
                preordainAdapter.setList(venueList)
            }

        snapHelper.apply {
            attachToRecyclerView(recyclerView)
        }

    }


}
