/*
 * Turns each MoreListBean into one row of a "more" list. createItem inflates
 * xcy_label_new_more_adapter, and bindView fills that row's views by id. A poster image, a rebuilt
 * row of star icons, the address, the score text and the venue name are set first. Then up to two
 * course lines come from courseList. Every view that bindView may hide or fill is set again on
 * each call, so a row view that showed one record never keeps another record's stars or course
 * lines.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.MoreListBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

/**
* 才艺榜首页更多列表适配器
 */
class XcyLabelNewMoreAdapt(list: List<MoreListBean>) : BaseRecycleAdapt<MoreListBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_label_new_more_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: MoreListBean) {
        BitmapHelp.displayImage(
            record.appPoster,
            holder.containerView!!.findViewById<RatioImageView>(R.id.label_image),
            R.drawable.place_holder,
            true,
            10
        )

        // Empties the star container before adding icons, so each call adds its stars to an empty
        // row and stars from an earlier bind of this row view don't pile up.
        holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star).removeAllViews()
        // A null or empty score draws five stars, matching the "5.0" text set below for the same
        // case.
        if (record.score.isNullOrEmpty()) {
            for (i in 0..4) {
                val imageView = ImageView(holder.containerView?.context)
                imageView.setBackgroundResource(R.mipmap.icon_xcy_star)
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star)
                    .addView(imageView)
            }
        } else {
            for (i in 0 until record.score!!.toDouble().toInt()) {
                val imageView = ImageView(holder.containerView?.context)
                imageView.setBackgroundResource(R.mipmap.icon_xcy_star)
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star)
                    .addView(imageView)

            }
        }
        // A null or empty address shows the placeholder text instead.
        if (record.teamOrgAddress.isNullOrEmpty()) {
            holder.containerView!!.findViewById<TextView>(R.id.xcy_venue_address).text = "暂无"
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xcy_venue_address).text =
                record.teamOrgAddress
        }
        // The number text is the raw score string, so "3.7" is shown as is while only 3 stars are
        // drawn above.
        if (record.score.isNullOrEmpty()) {
            holder.containerView!!.findViewById<TextView>(R.id.xcy_show_star_num).text = "5.0"
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.xcy_show_star_num).text = record.score
        }
        holder.containerView!!.findViewById<TextView>(R.id.xcy_more_venue_name).text =
            record.resName


        // Both course lines are hidden when courseList is null or empty.
        if (record.courseList.isNullOrEmpty() || record.courseList?.size!! <= 0) {
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_one).visibility =
                View.GONE
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                View.GONE
        } else {

            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_one).visibility =
                View.VISIBLE
            // The second line is reset to GONE before the size check, so a recycled row that
            // showed two courses shows only one when this record has a single course.
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.fl_other).text =
                record.courseList?.get(0)?.artCategory
            // Built as teacher, "|", course. A null teacherName or coursName comes out as the text
            // "null", because Kotlin's nullable String plus gives that.
            holder.containerView!!.findViewById<TextView>(R.id.lebal_other).text =
                record.courseList?.get(0)?.teacherName + "|" + record.courseList?.get(0)?.coursName
            // Only the first two courses are ever shown, and entries past index 1 are ignored.
            if (record.courseList?.size!! > 1) {
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                    View.VISIBLE
                holder.containerView!!.findViewById<TextView>(R.id.fl_other_two).text =
                    record.courseList?.get(1)?.artCategory
                holder.containerView!!.findViewById<TextView>(R.id.lebal_other_two).text =
                    record.courseList?.get(1)?.teacherName + "|" + record.courseList?.get(1)?.coursName
            }
        }
    }
}
