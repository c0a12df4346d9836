/*
 * Renders resOtherTypes records as single-select tags, showing each category_name in the
 * xyc_more_label view. The adapter keeps only the selected index, which starts at 0, so the first
 * tag begins highlighted. A tap reports the row to the listener and then redraws all rows, so the
 * listener has to call setPostion first for the highlight to move.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.resOtherTypes

import kotlinx.android.extensions.LayoutContainer

class SearchBiaoqianAdapter(list: List<resOtherTypes>) : BaseRecycleAdapt<resOtherTypes>(list) {

    private var mPosition = 0

    fun getPostion(): Int {
        return mPosition
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: resOtherTypes) {
        val xyc_more_label = holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
        xyc_more_label.text = record.category_name
        // With no listener registered, a tap is ignored and nothing is redrawn.
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }
        // Both branches restyle the view because a reused row would otherwise keep the look of its
        // previous item.
        if (position == mPosition) {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#AE3B28"))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#666666"))

        }
    }

    /**
     * Stores the index without redrawing; a value outside the list, such as -1, leaves no tag
     * highlighted.
     */
    fun setPostion(postion: Int) {
        mPosition = postion
    }

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    fun setOnItemLLChildClickListener(
        onItemChildClickListener: OnItemLLChildClickListener
    ) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }


    fun interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: resOtherTypes?)
    }
}
