/*
 * Shows live-category tabs in which exactly one row is highlighted, with accent text colour and a
 * visible underline, and all other rows are drawn plain. The selected index is held in the
 * adapter. convert compares it with each row's position, and setSelectPosition changes it and
 * redraws.
 */
package com.elritia.cc.phone.ui.adapter.live

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setInVisible
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.LiveTypeBean

class LiveTypeAdapter :
    BaseQuickAdapter<LiveTypeBean, BaseViewHolder>(R.layout.item_calendar_activity_list_type){

    /**
     * This starts at 0, so the first category is highlighted before any selection is made.
     */
    private var selectPosition :Int = 0

    override fun convert(holder: BaseViewHolder, item: LiveTypeBean) {
        val tvType = holder.getView<TextView>(R.id.tv_type)
        val vLine = holder.getView<View>(R.id.v_line)
        tvType.text = item.categoryName
        if (holder.layoutPosition == selectPosition){
            tvType.setTextColor(context.resources.getColor(R.color.color_AD3A28))
            vLine.setVisible()
        }else{
            tvType.setTextColor(context.resources.getColor(R.color.color_030303))
            vLine.setInVisible()
        }

    }

    fun setSelectPosition(selectPosition:Int){
        this.selectPosition = selectPosition
        // A full refresh is used because both the newly selected row and the one selected before
        // must be redrawn.
        notifyDataSetChanged()
    }
}
