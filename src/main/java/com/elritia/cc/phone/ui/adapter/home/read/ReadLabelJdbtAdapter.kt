/*
 * Renders ReadJdbtBean categories as selectable chips in the shared xcy_label_adapter layout. The
 * row at index postion gets the selected background and text color, and every other row gets the
 * unselected pair. A tap reports the row's bound position and record to the listener and then
 * redraws the whole list. postion is only set at its declaration here, so the highlight moves only
 * when outside code assigns it.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ReadJdbtBean

import kotlinx.android.extensions.LayoutContainer

@SuppressLint("SetTextI18n")
class ReadLabelJdbtAdapter(list: List<ReadJdbtBean>) : BaseRecycleAdapt<ReadJdbtBean>(list) {

    /**
     * Selected row index, 0 by default, so the first chip starts out highlighted.
     */
    var postion = 0

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_label_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ReadJdbtBean) {

        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).text = record.categoryName

        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                // The callback runs before the full redraw, so a postion updated inside it is
                // applied to every row. With no listener set, the tap neither calls anything nor
                // redraws.
                mOnItemLLChildClickListener?.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }

        // highlight the selected label
        if (position == postion) {
            // Styling is set in both branches, so recycled rows always match the current postion
            // rather than their previous item.
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setBackgroundResource(R.drawable.bg_read_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label)
                .setBackgroundResource(R.drawable.bg_xcy_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#575757"))
        }
    }


    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: ReadJdbtBean)
    }
}
