/*
 * Binds activity entries into two-column cards showing a poster, a title and a state label chosen
 * from status and isExpire. Card width is fixed when a holder is created. Convert loads the poster
 * with centre-crop, then sets the text and runs the state checks in order.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ActivityEntity

class VenueActivityAdapter(dataList: MutableList<ActivityEntity>) :
    BaseQuickAdapter<ActivityEntity, BaseViewHolder>(
        R.layout.layout_venue_activity_item,
        dataList
    ) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(parent, viewType)
        // This fits two cards across after 24dp of spacing, e.g. (1080 - 72) / 2 = 504px on a
        // 1080px screen at density 3. Only the width is forced, so the height comes from the
        // layout.
        onCreateViewHolder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)) / 2
        onCreateViewHolder.itemView.requestLayout()
        return onCreateViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: ActivityEntity) {
        Glide.with(helper.itemView).load(item.posterImg).placeholder(R.drawable.place_holder).centerCrop()
            .into(helper.itemView.findViewById<RatioImageView>(R.id.iv_activity_img))
        with(helper.itemView) {
            findViewById<TextView>(R.id.tv_activity_title).text = item.recommendName
            // The label is cleared first, so an item that matches none of the checks below shows
            // no text instead of the text left from the previous item in a recycled holder.
            findViewById<TextView>(R.id.tv_activity_state).text = ""
            if (item.status == "ACTIVITY_AVAILABLE_TYPE_DIC_2") {
                findViewById<TextView>(R.id.tv_activity_state).text = "直接前往"
                findViewById<TextView>(R.id.tv_activity_state).setTextColor(ColorUtils.getColor(R.color.base_color))
            }
            // Later checks overwrite earlier ones. An isExpire of "2" wins over the status check
            // above, while "1" or "4" applies only when that status check did not match.
            if ((item.isExpire=="1"||item.isExpire=="4") && item.status != "ACTIVITY_AVAILABLE_TYPE_DIC_2") {
                findViewById<TextView>(R.id.tv_activity_state).text = "立即报名"
                findViewById<TextView>(R.id.tv_activity_state).setTextColor(ColorUtils.getColor(R.color.base_color))
            }
            if (item.isExpire=="2") {
                findViewById<TextView>(R.id.tv_activity_state).text = "已结束"
                findViewById<TextView>(R.id.tv_activity_state).setTextColor(ColorUtils.getColor(R.color.text_grey))
            }
            // The time view is hidden for every item, whatever its data holds.
            findViewById<TextView>(R.id.tv_activity_time).visibility = View.GONE
        }

    }

}
