/*
 * Shows one row containing a horizontal tag strip. It owns the tag list, one inner tag adapter and
 * one layout manager reused across every binding. A scroll listener adds up the strip's horizontal
 * offset in scrollX. On bind or reattach, that offset is replayed through a posted scrollBy, so
 * the strip keeps its place when the row is rebound. Clicking a tag updates the selection and
 * currentCategory, rebinds the chips, and calls the listener.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.Log
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.CategoryTagBean
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class LiveListTagListAdapter(context: Context) : SingleLineAdapt() {
    private var onItemClickListener: ((CategoryTagBean) -> Unit)? = null
    val mList = java.util.ArrayList<CategoryTagBean>()
    /**
     * A LayoutManager can belong to only one RecyclerView at a time, which is why bindView
     * detaches it from the previously bound list first.
     */
    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    private val listTagAdapt = LiveListTagAdapter(mList)

    private var attachedList: RecyclerView? = null

    /**
     * Net dx since the last restore. For example, scrolling right 120 then left 30 leaves 90. A
     * restore zeroes it, and the replayed scrollBy(90, 0) adds 90 back through onScrolled, because
     * the listener is registered before the posted scroll runs.
     */
    private var scrollX = 0

    private val recycleOnScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollX += dx
            Log(this, "onScrolled $scrollX")
        }
    }


    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_list_tag_list, parent, false)
    }


    /**
     * Stays null until a tag is clicked. It is not derived from the default selectPosition.
     */
    var currentCategory: CategoryTagBean? = null
    override fun bindView(itemView: View) {
        Log(this, "LiveListTagListAdapter bindView  $scrollX")
        listTagAdapt.apply {
            // Full rebind so the old chip loses its highlight and the new one gains it, then the
            // outer listener receives the bean.
            setItemClick { s, baseBean ->
                selectPosition = s
                this@LiveListTagListAdapter.currentCategory = baseBean
                notifyDataSetChanged()
                this@LiveListTagListAdapter.onItemClickListener?.invoke(baseBean)

            }
        }

        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).adapter = listTagAdapt
        // Detaches the shared layout manager from the old list before attaching it to a different
        // one.
        if (attachedList !== itemView.findViewById<RecyclerView>(R.id.rv_tag_list)) {
            attachedList?.layoutManager = null
        }
        attachedList = itemView.findViewById<RecyclerView>(R.id.rv_tag_list)
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).layoutManager = layoutManager
        // Clearing first keeps exactly one copy of recycleOnScroll. A duplicate would count each
        // dx more than once. Note that this also removes any other scroll listeners on this list.
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).clearOnScrollListeners()
        // Zero or negative totals are not replayed.
        if (scrollX > 0) {
            val s = scrollX
            scrollX = 0
            // Deferred with post so the scroll runs after the pending layout with the new adapter
            // and layout manager.
            itemView.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                itemView.findViewById<RecyclerView>(R.id.rv_tag_list).scrollBy(s, 0)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).addOnScrollListener(recycleOnScroll)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as LayoutContainer).containerView!!.findViewById<RecyclerView>(R.id.rv_tag_list)
            .clearOnScrollListeners()
        // Same restore as in bindView, for a reattached row whose list is back at its start.
        if (scrollX > 0 && holder.containerView!!.findViewById<RecyclerView>(R.id.rv_tag_list)
                .computeHorizontalScrollOffset() == 0
        ) {
            // Zeroed before the posted scroll, so the replayed dx rebuilds the total instead of
            // doubling it.
            val s = scrollX
            scrollX = 0
            holder.containerView!!.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                (holder as LayoutContainer).containerView!!.findViewById<RecyclerView>(R.id.rv_tag_list)
                    .scrollBy(s, 0)
            }
        }
        holder.containerView!!.findViewById<RecyclerView>(R.id.rv_tag_list)
            .addOnScrollListener(recycleOnScroll)

    }

    /**
     * Keeps one listener, and a later call replaces the earlier one.
     */
    fun setOnItemClickListener(onItemClickListener: (CategoryTagBean) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

}
