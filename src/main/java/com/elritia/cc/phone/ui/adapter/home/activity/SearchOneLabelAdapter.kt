/*
 * Lists resTypes records as single-select tags, each showing its type text from
 * SearchTypeUtil.resultTagText followed by its resNum in brackets. One index marks the selected
 * tag and starts at 0. Taps go to the registered listener and are followed by
 * notifyDataSetChanged, so the highlight follows a tap only when the listener updates the index
 * through setPostion.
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

class SearchOneLabelAdapter(list: List<resTypes>) : BaseRecycleAdapt<resTypes>(list) {

    private var mPosition = 0

    fun getPostion(): Int {
        return mPosition
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: resTypes) {
        val xyc_more_label = holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
        // If the type text is A and resNum is 12, the tag reads A(12).
        xyc_more_label.text = SearchTypeUtil.resultTagText(record.resource_type_dic) + "(" + record.resNum + ")"
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }
        // Both branches set background and text color so a recycled row never keeps the selected
        // style of its previous item.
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
     * Stays null until setOnItemLLChildClickListener is called; while it is null, tapping a tag
     * has no effect.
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
