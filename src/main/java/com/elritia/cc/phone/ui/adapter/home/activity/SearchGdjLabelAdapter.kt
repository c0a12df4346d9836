/*
 * Draws GdjFlBean records as a row of tags named by their label field, with the tag at the stored
 * index styled as selected. The selection is just an index that starts at 0. Taps are forwarded to
 * an OnItemLLChildClickListener and followed by a full redraw, and the index changes only when
 * outside code calls setPostion.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.GdjFlBean

import kotlinx.android.extensions.LayoutContainer

class SearchGdjLabelAdapter(list: List<GdjFlBean>) : BaseRecycleAdapt<GdjFlBean>(list) {

    private var mPosition = 0

    fun getPostion(): Int {
        return mPosition
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: GdjFlBean) {
        val xyc_more_label = holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
        xyc_more_label.text = record.label
        // A new click listener is set on each bind, so the closure carries the position and record
        // of that bind.
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }
        // The selected row gets bg_search_label and the first color; every other row is reset to
        // bg_search_un_label and the second color, which also clears styling left on a reused
        // view.
        if (position == mPosition) {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#AE3B28"))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#666666"))

        }
    }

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
        fun onItemChildClick(position: Int, recommedLiveBean: GdjFlBean?)
    }
}
