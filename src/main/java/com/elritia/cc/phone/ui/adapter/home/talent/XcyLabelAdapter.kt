/*
 * Shows each TeamTypeBean as a tappable text label with its dicValue, drawing one label as
 * selected and the rest as unselected. The selected index is kept in mPosition, and only
 * setPostion changes it. A tap passes the row's position and record to the registered listener and
 * then redraws every row, so the highlight follows whatever index the listener stored.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.TeamTypeBean

import kotlinx.android.extensions.LayoutContainer

class XcyLabelAdapter(list: List<TeamTypeBean>) : BaseRecycleAdapt<TeamTypeBean>(list) {


    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    /**
     * Index of the highlighted label. It starts at 0, so the first label is drawn as selected
     * until setPostion is called.
     */
    private var mPosition = 0
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_label_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: TeamTypeBean
    ) {
        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).text = record.dicValue

        holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
            // With no listener registered, a tap does nothing, not even a redraw. The listener
            // runs before notifyDataSetChanged, so a setPostion call made inside it is what the
            // rebind uses to move the highlight onto the tapped label.
            mOnItemLLChildClickListener?.let {
                it.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }

        // Highlight the currently selected label
        if (position == mPosition) {
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_xcy_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#418591"))
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_xcy_un_label)
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#575757"))
        }


    }


    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: TeamTypeBean)
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = onItemChildClickListener
    }

    /**
     * Reads and sets the highlighted index. Setting it alone does not redraw the rows, so the
     * change appears on the next bind.
     */
    fun getPostion(): Int {
        return mPosition
    }

    fun setPostion(postion: Int){
        mPosition = postion
    }

}
