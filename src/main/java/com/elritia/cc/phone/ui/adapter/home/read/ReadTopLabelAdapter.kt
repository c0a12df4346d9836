/*
 * Shows a row of category labels, each a TextView filled from one ReadEnterBean, and styles one of
 * them as selected. The selected index lives in mPosition, which is set and read through
 * setPostion and getPostion. bindView compares each row's position with mPosition to pick the
 * selected or unselected background and text colour. A tap passes the position and record to the
 * single registered listener and then redraws every row, so the highlight follows mPosition as it
 * stands after the listener returns.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ReadEnterBean

import kotlinx.android.extensions.LayoutContainer

class ReadTopLabelAdapter(list: List<ReadEnterBean>) : BaseRecycleAdapt<ReadEnterBean>(list) {

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    /**
     * Index of the highlighted label. It starts at 0, so the first label is selected until
     * setPostion changes it, and it is not checked against the list size.
     */
    private var mPosition: Int = 0

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_label_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ReadEnterBean) {
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).text =
            record.categoryName
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                // This runs only when a listener is set, and the tap never writes mPosition
                // itself.
                notifyDataSetChanged()
            }
        }

        if (position == mPosition) {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setBackgroundResource(R.drawable.bg_xcy_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setTextColor(Color.parseColor("#C94C4C"))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setBackgroundResource(R.drawable.bg_xcy_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setTextColor(Color.parseColor("#575757"))
        }

    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: ReadEnterBean?)
    }

    fun setPostion(postion: Int) {
        mPosition = postion
    }

    fun getPostion(): Int {
        return mPosition
    }
}
