/*
 * Fills each stage card from a LiveStageBean with a stretched, rounded poster, a title, a start
 * time and an optional tag. BaseQuickAdapter inflates item_home_live_stage and calls convert once
 * per bound item.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.LiveStageBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

class PeopleStageAdapter :
    BaseQuickAdapter<LiveStageBean, BaseViewHolder>(R.layout.item_home_live_stage) {
    override fun convert(holder: BaseViewHolder, item: LiveStageBean) {
        with(holder.itemView) {
            // FIT_XY is set before the image loads so the poster stretches to fill the
            // RatioImageView's bounds.
            findViewById<RatioImageView>(R.id.iv_stage_poster).scaleType =
                ImageView.ScaleType.FIT_XY
            BitmapHelp.displayImage(
                item.poster,
                findViewById<RatioImageView>(R.id.iv_stage_poster),
                R.drawable.place_holder,
                radius = dp2px(5)
            )

            findViewById<TextView>(R.id.tv_stage_title).text = item.resName
            findViewById<TextView>(R.id.tv_stage_time).text = item.liveStartTime
            val labelsRecords = item.labelsRecords
            // Only the first label is shown; a null or empty list hides the tag, and both branches
            // set visibility because a recycled card may hold the previous item's state.
            if (labelsRecords.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_tag).setGone()
            } else {
                findViewById<TextView>(R.id.tv_tag).setVisible()
                findViewById<TextView>(R.id.tv_tag).text = labelsRecords[0].label_name
            }

        }
    }

}
