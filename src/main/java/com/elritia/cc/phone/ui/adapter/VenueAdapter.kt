/*
 * Binds venue rows that show a name with distance, a view count, a poster and an optional activity
 * block. Callers can also bump one venue's view count in place. updateViewCount edits the
 * adapter's data list and refreshes only the matching row, so convert redraws that row with the
 * new number.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VenueEntity

class VenueAdapter() :
    BaseQuickAdapter<VenueEntity, BaseViewHolder>(R.layout.layout_venue_item) {
    override fun convert(helper: BaseViewHolder, item: VenueEntity) {
        with(helper.itemView) {
            findViewById<TextView>(R.id.tv_venue_title).text =
                item.name + "|距您" + item.distance
            findViewById<TextView>(R.id.tv_venue_view).text = item.accessNum.toString()
            Glide.with(helper.itemView)
                .load(item.poster)
                .centerCrop()
                .placeholder(R.drawable.place_holder)
                .into(findViewById<RatioImageView>(R.id.iv_venue_img))
            // Both branches set the visibility of both views, so a recycled holder never keeps the
            // activity block of an earlier venue.
            if (item.activity!=null){
                findViewById<LinearLayout>(R.id.layout_activity_title).visibility = View.VISIBLE
                findViewById<TextView>(R.id.venue_ac_time).visibility = View.VISIBLE
                findViewById<TextView>(R.id.venue_ac_title).text = item.activity.activityName
                findViewById<TextView>(R.id.venue_ac_time).text =
                    item.activity.startDate + "至" + item.activity.endDate
            }else{
                findViewById<LinearLayout>(R.id.layout_activity_title).visibility = View.GONE
                findViewById<TextView>(R.id.venue_ac_time).visibility = View.GONE
            }

        }
    }

    fun updateViewCount(resId: String, count: Int) {
        // Rows are matched by the string form of id, and the loop stops at the first match, so
        // later duplicates are left unchanged.
        data?.forEachIndexed { index, item ->
            if (item.id.toString() == resId) {
                // Add numerically when the stored count is a plain number
                val current = item.accessNum?.toIntOrNull()
                // For example, an accessNum of "12" with count 3 becomes "15".
                item.accessNum = if (current != null) (current + count).toString() else item.accessNum + count
                // Only this row is redrawn, not the whole list.
                notifyItemChanged(index)
                return
            }
        }
    }
}
