/*
 * Shows ArtCategorybean records as selectable labels, and only the row whose index equals
 * mPosition is drawn highlighted. A click on a label passes its position and record to the
 * listener and then redraws every row. The adapter never changes mPosition itself, so the listener
 * must set postion during the callback for the highlight to move.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ArtCategorybean

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_big_label_adapter.*

class XcyBigRecylerAdapter(list: List<ArtCategorybean>) : BaseRecycleAdapt<ArtCategorybean>(list) {
    // Stays null until setOnItemLLChildClickListener is called, and while it is null a label click
    // does nothing, not even a redraw.
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    // Index of the highlighted label
    private var mPosition=0
    // Setting this only stores the index, and the new highlight shows after the next
    // notifyDataSetChanged or rebind.
    var postion: Int
        get() = mPosition
        set(value) {
            mPosition=value
        }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_big_label_adapter, parent, false)
    }

    override fun bindView(position : Int,holder : LayoutContainer, record : ArtCategorybean) {
        holder.xyc_more_label.text=record.dicValue
        holder.xyc_more_label.setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position,record)
                notifyDataSetChanged()
            }
        }
        // Both branches first set the background resource and then cast it to GradientDrawable, so
        // each drawable must be a shape drawable or the cast throws. Each bind sets both the
        // colour and the text colour, so a recycled row never keeps the highlight from an earlier
        // position.
        if (position==mPosition){
            holder.xyc_more_label.setBackgroundResource(R.drawable.bg_xcy_new_label)
            val myGrad = holder.xyc_more_label.background as GradientDrawable
            myGrad.setColor(Color.parseColor("#F2AE6D"))
            holder.xyc_more_label.setTextColor(Color.parseColor("#FFFFFF"))
        }else{
            holder.xyc_more_label.setBackgroundResource(R.drawable.bg_xcy_new_un_label)
            val myGrad = holder.xyc_more_label.background as GradientDrawable
            myGrad.setColor(Color.parseColor("#FFE4CA"))
            holder.xyc_more_label.setTextColor(Color.parseColor("#575757"))
        }
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: ArtCategorybean)
    }
}
