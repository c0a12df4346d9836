/*
 * Shows a row of type labels and highlights the one whose index equals mPosition. A click on a
 * label calls the registered listener with that position and record, then calls
 * notifyDataSetChanged so every label is bound again. The listener runs first, so if it sets
 * postion to the clicked index, the rebind moves the highlight there. If no listener is set,
 * clicks change nothing.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.TeamTypeBean
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_small_rectler_adapter.*

class XcySamllRecylerAdapter(
    list: MutableList<TeamTypeBean>
) :
    BaseRecycleAdapt<TeamTypeBean>(list) {
    // Stays null until setOnItemLLChildClickListener is called; while it is null, the click
    // handler skips both the callback and the refresh.
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null
    // The index of the highlighted label. It starts at 0, so the first label is highlighted until
    // postion is changed.
    private var mPosition = 0

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: TeamTypeBean)
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_small_rectler_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: TeamTypeBean
    ) {
        holder.xyc_more_label.text = record.dicValue
        // The lambda keeps the position and record from the time of binding. A full refresh
        // rebinds every row, so these values are replaced each time.
        holder.xyc_more_label.setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                notifyDataSetChanged()
            }
        }
        // Each branch first sets a background resource and then casts that background to
        // GradientDrawable, so both drawables must inflate as shapes. The fill color set next
        // replaces the shape's own color on this view.
        if (position == mPosition) {
            holder.xyc_more_label.setBackgroundResource(R.drawable.bg_xcy_new_label)
            var gradientDrawable = holder.xyc_more_label.background as GradientDrawable
            gradientDrawable.setColor(Color.parseColor("#FFE4CA")) //背景颜色
            holder.xyc_more_label.setTextColor(Color.parseColor("#E16E00"))
        } else {
            holder.xyc_more_label.setBackgroundResource(R.drawable.bg_xcy_new_un_label)
            var gradientDrawable = holder.xyc_more_label.background as GradientDrawable
            gradientDrawable.setColor(Color.parseColor("#EEEEEE")) //背景颜色
            holder.xyc_more_label.setTextColor(Color.parseColor("#575757"))
        }
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    // Writing this only stores the index and does not redraw anything. Rows change only at the
    // next rebind, such as the notifyDataSetChanged in the click handler.
    var postion: Int
        get() = mPosition
        set(mPosition) {
            this.mPosition = mPosition
        }
}
