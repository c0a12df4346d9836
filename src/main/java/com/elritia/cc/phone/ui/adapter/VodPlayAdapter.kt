/*
 * Lists on-demand episodes by subtitle and marks one row as selected through its text color. The
 * selected position is kept in the adapter, read on each bind and changed only through
 * setSelectedItem.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VodDetail

/**
 * 点播播放列表
 */
class VodPlayAdapter :
    BaseQuickAdapter<VodDetail, BaseViewHolder>(R.layout.layout_video_play_item) {

    /**
     * Starts at 0, so the first row shows as selected until another position is set.
     */
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: VodDetail) {
        holder.itemView.findViewById<TextView>(R.id.tv_video_title).text = item.subtitle
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Runs after super, so the color is applied after convert and resets whatever color a
        // recycled row had.
        if (position == selectedPosition) {
            holder.itemView.findViewById<TextView>(R.id.tv_video_title)
                .setTextColor(ColorUtils.getColor(R.color.base_color))
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_video_title)
                .setTextColor(ColorUtils.getColor(R.color.text_grey))
        }
    }

    fun setSelectedItem(position: Int) {
        if (position != selectedPosition) {
            val old = selectedPosition
            selectedPosition = position
            // Both rows are rebound: moving from 0 to 3 turns row 0 grey and row 3 base_color.
            // Passing the current position does nothing.
            notifyItemChanged(old)
            notifyItemChanged(position)
        }
    }
}
