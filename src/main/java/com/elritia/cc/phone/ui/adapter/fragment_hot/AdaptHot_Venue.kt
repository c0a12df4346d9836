/*
 * Shows one row that holds a horizontal inner RecyclerView of venue beans, backed by one lazily
 * created inner adapter that shares the same datas list. bindView connects the inner adapter's
 * callbacks and attaches it to the row's list. Attach and detach add and remove the layout manager
 * and spacing decoration. Callers change datas and call notifyInnerList to refresh the inner
 * items.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.welberel.library_base.base.adapt.BaseViewHolder
import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import kotlinx.android.extensions.LayoutContainer

class AdaptHot_Venue(val datas: MutableList<Home_VenuePageItemBean>) : SingleDelegateAdapter() {
    private val venueAdapter: AdaptHot_FocusItemAdapt by lazy { AdaptHot_FocusItemAdapt(datas) }


    /**
     * Gap in pixels. Integer halves are used between items, so with hGap = 15 px each neighbour
     * gets 7 px and two neighbours sit 14 px apart.
     */
    val hGap: Int = SizeUtils.dp2px(5f)

    /**
     * Handed to the inner adapter only in bindView, so a new value takes effect on the next bind.
     */
    private var focusClick: ((Home_VenuePageItemBean, Int) -> Unit)? = null// 点击是否关注

    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Zeroes all four sides first, so top and bottom stay 0 and no earlier values carry
            // over.
            outRect.setEmpty()
            val position = parent.getChildAdapterPosition(view)
            when {
                // A list with a single item takes this branch, giving hGap on the left and hGap /
                // 2 on the right. NO_POSITION (-1) and a null adapter fall through to the else
                // branch.
                position == 0 -> {
                    outRect.left = hGap
                    outRect.right = hGap / 2
                }
                position == parent.adapter?.itemCount?.minus(1) -> {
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

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
    }


    override fun bindView(position: Int, holder: LayoutContainer) {
        // Removes any click listener on the row container, so taps are handled only by the inner
        // items.
        holder.containerView?.setOnClickListener(null)
        venueAdapter.apply {
            // Refreshes the clicked inner position s, then forwards s and its bean to the outer
            // item callback.
            setItemClick { s, baseBean ->
                notifyItemChanged(s)
                this@AdaptHot_Venue.itemClickCall?.invoke(s, baseBean)
            }
            setFocusClick(this@AdaptHot_Venue.focusClick)
        }
        holder.containerView!!.findViewById<RecyclerView>(R.id.rv).apply {
            adapter = venueAdapter
        }


    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.containerView!!.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(
                holder.containerView!!.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            setHasFixedSize(true)
            // Added on every attach and removed in onViewDetachedFromWindow. Without the removal,
            // each reattach would stack another copy and multiply the offsets.
            addItemDecoration(itemDecoration)
            layoutManager =
                LinearLayoutManager(
                    holder.containerView!!.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
        }

    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        holder.containerView!!.findViewById<RecyclerView>(R.id.rv)
            .removeItemDecoration(itemDecoration)
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Rebinds the whole inner list after datas has been changed in place. The outer row itself is
     * not rebound.
     */
    fun notifyInnerList() {
        venueAdapter.notifyDataSetChanged()
    }

    fun setFocusClick(click: ((Home_VenuePageItemBean, Int) -> Unit)?) {
        focusClick = click
    }
}
