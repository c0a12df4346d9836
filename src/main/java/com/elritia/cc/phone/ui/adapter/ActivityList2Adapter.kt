/*
 * Binds Home_ActionBean records into activity list rows: createItem inflates the row view and
 * bindView fills it. When a record has both start_time and end_time, the type field shows a status
 * worked out from today's date and the venue field shows the date range. Otherwise the type field
 * shows the category name and the venue field shows the venue name.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.toTime
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_ActionBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_activity_item.view.*

class ActivityList2Adapter(list: MutableList<Home_ActionBean>) :
    BaseRecycleAdapt<Home_ActionBean>(list) {

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_ActionBean) {
        BitmapHelp.displayImage(
            record.file_root,
            holder.containerView!!.iv_activity_img, R.drawable.place_holder
        )
        holder.containerView!!.tv_activity_title.text = record.special_name

        val startTime = record.start_time
        val endTime = record.end_time
        if (startTime == null || endTime == null) {
            holder.containerView!!.tv_activity_type.text = record.category_name
            holder.containerView!!.tv_venue_name.text = record.venueName
        } else {
            // The dates are compared as strings, not parsed. An end value equal to today is not
            // greater than it, so that day still counts as "进行中".
            val now = System.currentTimeMillis().toTime("yyyy-MM-dd")
            holder.containerView!!.tv_activity_type.text = when {
                now > endTime -> "已结束"
                now < startTime -> "未开始"
                else -> "进行中"
            }
            holder.containerView!!.tv_venue_name.text = "$startTime 至 $endTime"
        }

        holder.containerView!!.tv_count.text = "${record.access_num}"

    }


    // The parent supplies layout params, but the view is not attached here; the RecyclerView
    // attaches it itself.
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_activity_item, parent, false)
    }

}
