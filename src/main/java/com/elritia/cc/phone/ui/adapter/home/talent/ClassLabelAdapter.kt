/*
 * Shows one row holding a horizontal list of labels and keeps its scroll offset across rebinds and
 * reattachment. Every bind reuses the same LinearLayoutManager and LabelAdapter for the row's
 * inner list. A shared scroll listener sums horizontal deltas into scrollX. On bind or attach, a
 * positive scrollX is replayed with a posted scrollBy. A label tap marks the selection, redraws
 * the list and passes the label to the callback set through setOnItemClickListener.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.Log
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.LabelBean
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseViewHolder
import kotlinx.android.extensions.LayoutContainer

class ClassLabelAdapter(context: Context) : SingleLineAdapt() {

    val mList = arrayListOf<LabelBean>()

    // 专门为了保存横向滚动的距离的
    private var scrollX = 0

    private var currentLabel: LabelBean? = null

    private var attachedList: RecyclerView? = null

    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val labelAdapter = LabelAdapter(mList)

    private val recycleOnScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dx is positive scrolling right and negative scrolling left, so this holds the net
            // offset: scrolling 120 then back 40 leaves 80.
            scrollX += dx
            Log(this, "onScrolled $scrollX")
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_list_tag_list, parent, false)
    }

    override fun bindView(itemView: View) {
        Log(this, "LiveListTagListAdapter bindView  $scrollX")

        labelAdapter.setItemClick { position, record ->
            labelAdapter.selectPosition = position
            currentLabel = record
            labelAdapter.notifyDataSetChanged()
            onItemClickListener?.invoke(record)
        }

        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).adapter = labelAdapter
        // A LayoutManager may belong to only one RecyclerView at a time, so the earlier list must
        // let go of it before this one takes it.
        if (attachedList !== itemView.findViewById<RecyclerView>(R.id.rv_tag_list)) {
            attachedList?.layoutManager = null
        }
        attachedList = itemView.findViewById<RecyclerView>(R.id.rv_tag_list)
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).layoutManager = layoutManager

        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).clearOnScrollListeners()

        // scrollX is zeroed before the posted scrollBy because that scroll fires onScrolled, which
        // adds rememberX back; without the reset the offset would be counted twice.
        if (scrollX > 0) {
            val rememberX = scrollX
            scrollX = 0
            itemView.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                itemView.findViewById<RecyclerView>(R.id.rv_tag_list)
                    .scrollBy(rememberX, 0)
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_tag_list).addOnScrollListener(
            recycleOnScroll
        )
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val containerView = (holder as LayoutContainer).containerView!!
        containerView.findViewById<RecyclerView>(R.id.rv_tag_list).clearOnScrollListeners()
        // Restores only when the list shows offset 0 after reattaching; a list that still holds
        // its position is left alone.
        if (scrollX > 0 &&
            containerView.findViewById<RecyclerView>(R.id.rv_tag_list).computeHorizontalScrollOffset() == 0
        ) {
            val rememberX = scrollX
            scrollX = 0
            containerView.findViewById<RecyclerView>(R.id.rv_tag_list).post {
                containerView.findViewById<RecyclerView>(R.id.rv_tag_list)
                    .scrollBy(rememberX, 0)
            }
        }
        containerView.findViewById<RecyclerView>(R.id.rv_tag_list).addOnScrollListener(
            recycleOnScroll
        )
    }

    private var onItemClickListener: ((record: LabelBean) -> Unit)? = null

    fun setOnItemClickListener(onItemClickListener: (record: LabelBean) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }
}
