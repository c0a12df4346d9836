/*
 * Displays resOtherTypes records as a set of tags showing category_name, with the row at the
 * stored index treated as selected. The index starts at 0, is read with getPostion and written
 * with setPostion. Taps are handed to the registered listener before a full rebind, so the
 * listener decides which tag becomes selected.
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

class SearchOtherLabelAdapter(list: List<resOtherTypes>) : BaseRecycleAdapt<resOtherTypes>(list) {

    /**
     * Defaults to 0, so the first tag is highlighted before any setPostion call; an empty list
     * simply shows nothing.
     */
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
        // The position here is the value from this bind; notifyDataSetChanged after the callback
        // rebinds the rows and refreshes these captured values.
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }
        if (position == mPosition) {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#AE3B28"))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#666666"))

        }
    }

    /**
     * Does not redraw by itself, so call it from the listener or notify the adapter afterwards.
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
