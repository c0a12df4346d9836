/*
 * Lists dates records as tappable tags showing each updateYear, with the tag at the stored index
 * drawn as selected. The selected index lives in mPosition, starts at 0, and only setPostion
 * changes it. A tap hands the bind-time position and record to the registered listener and then
 * calls notifyDataSetChanged, so every row is rebound against whatever index the listener left.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.dates

import kotlinx.android.extensions.LayoutContainer

class SearchDateLabelAdapter(list: List<dates>) : BaseRecycleAdapt<dates>(list) {

    /**
     * bindView compares each row's position with this value, and the matching row gets the
     * bg_search_label style.
     */
    private var mPosition = 0

    fun getPostion(): Int {
        return mPosition
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: dates) {
        val xyc_more_label = holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
        xyc_more_label.text = record.updateYear
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                // For example, tapping the third tag sends position 2; if the listener then calls
                // setPostion(2), the redraw highlights that tag and clears the old one.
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
        fun onItemChildClick(position: Int, recommedLiveBean: dates?)
    }
}
