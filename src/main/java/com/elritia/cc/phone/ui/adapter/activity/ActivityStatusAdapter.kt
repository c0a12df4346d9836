/*
 * Draws a row of status filter chips. The chip whose layout position equals selectPosition gets
 * the highlight colours, and every other chip gets the plain ones. Changing the selection redraws
 * all chips.
 */
package com.elritia.cc.phone.ui.adapter.activity

import android.annotation.SuppressLint
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.calendar.StatusBean

class ActivityStatusAdapter :
    BaseQuickAdapter<StatusBean, BaseViewHolder>(R.layout.item_calendar_activity_list_state) {
    /**
     * Index of the highlighted chip. Assigning it redraws all items.
     */
    var selectPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StatusBean) {
        val tvStatus = holder.getView<TextView>(R.id.tv_status)
        tvStatus.text = item.name
        // Compares the holder's layout position, so the highlight follows position, not the item
        // itself.
        if (holder.layoutPosition == selectPosition) {
            tvStatus.setTextColor(context.resources.getColor(R.color.color_AD3A28))
            tvStatus.setBackgroundResource(R.drawable.shape_solid_e4d0cd_corners_100)
        } else {
            tvStatus.setTextColor(context.resources.getColor(R.color.color_030303))
            tvStatus.setBackgroundResource(R.drawable.shape_solid_ededed_corners_100)
        }
    }

    /**
     * The JVM name "selectAt" keeps this method from clashing with the property's generated
     * setSelectPosition(int) setter.
     */
    @JvmName("selectAt")
    fun setSelectPosition(selectPosition: Int) {
        // Assigning here goes through the property's custom setter, which also refreshes the list.
        this.selectPosition = selectPosition
        notifyDataSetChanged()
    }
}
