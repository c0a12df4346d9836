/*
 * Renders ReadEnterBean categories as label chips in xcy_label_adapter rows. The row whose index
 * equals postion is styled as selected, and every other row as unselected. A tap calls the
 * registered listener and then redraws every row, so the highlight follows whatever postion holds
 * at that moment. Within this class postion is assigned only at its declaration, so the selection
 * moves only when other code sets it.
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
import com.elritia.cc.phone.bean.ReadEnterBean

import kotlinx.android.extensions.LayoutContainer

@SuppressLint("SetTextI18n")
class ReadLabelAdapter(list: List<ReadEnterBean>) : BaseRecycleAdapt<ReadEnterBean>(list) {

    /**
     * Index of the highlighted row. It starts at 0, so the first label shows as selected before
     * any tap.
     */
    var postion = 0

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_label_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ReadEnterBean) {

        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).text = record.categoryName

        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            // Without a registered listener a tap does nothing, not even a redraw.
            // notifyDataSetChanged runs after the callback, so a postion changed inside the
            // callback is drawn at once.
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener?.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }

        // highlight the selected label
        if (position == postion) {
            // Both branches set the background and the text color, so a reused row never carries
            // the selected style over from a previous item.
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
        fun onItemChildClick(position: Int, recommedLiveBean: ReadEnterBean)
    }
}
