/*
 * Shows resTypes records as single-select tags whose text comes from SearchTypeUtil.resultTagText
 * applied to resource_type_dic. The adapter keeps one selected index, initially 0, and styles the
 * matching row differently from the rest. A tap calls the registered listener with that row and
 * then redraws the whole list, which is how a setPostion call made inside the listener becomes
 * visible.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.resTypes
import com.elritia.cc.phone.util.SearchTypeUtil

import kotlinx.android.extensions.LayoutContainer

class SearchKzbLabelAdapter(list: List<resTypes>) : BaseRecycleAdapt<resTypes>(list) {

    private var mPosition = 0

    /**
     * Returns the stored index, which may not match the last tap if the listener never called
     * setPostion.
     */
    fun getPostion(): Int {
        return mPosition
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: resTypes) {
        val xyc_more_label = holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
        xyc_more_label.text = SearchTypeUtil.resultTagText(record.resource_type_dic)
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                // Redraws all rows rather than only the two that changed, since the adapter does
                // not remember which index was highlighted before.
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

    fun setPostion(postion: Int) {
        mPosition = postion
    }

    /**
     * Null until set; it holds a single listener, and a later call replaces it.
     */
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    fun setOnItemLLChildClickListener(
        onItemChildClickListener: OnItemLLChildClickListener
    ) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }


    fun interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: resTypes?)
    }
}
