/*
 * Fills one card per MoreListBean with a rounded poster, a row of star icons with the score beside
 * it, the address, a distance, the title, an access count and up to two course rows. Each bind
 * first resets the views it may have changed earlier, because cards are recycled. Every branch
 * sets the text, the children or the visibility again for the current record.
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

import kotlin.math.roundToInt

import kotlinx.android.extensions.LayoutContainer

class XcyLabelMoreAdapt(list: List<MoreListBean>) :
    BaseRecycleAdapt<MoreListBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_label_more_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: MoreListBean
    ) {

        BitmapHelp.displayImage(
            record.appPoster,
            holder.containerView!!.findViewById<RatioImageView>(R.id.label_image),
            R.drawable.place_holder,
            true,
            10
        )
        // Stars added by an earlier bind of this recycled card are removed here; without this they
        // would pile up.
        holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star).removeAllViews()
        // A missing or empty score counts as full marks: five icons here and the text "5" further
        // down.
        if (record.score.isNullOrEmpty()) {
            for (number in 0..4) {
                val imageView = ImageView(holder.containerView!!.context)
                imageView.setBackgroundResource(R.mipmap.icon_xcy_start)
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star)
                    .addView(imageView)
            }
        } else {
            for (number in 0 until record.score!!.toDouble().toInt()) {
                val imageView = ImageView(holder.containerView!!.context)
                imageView.setBackgroundResource(R.mipmap.icon_xcy_start)
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.xcy_show_star)
                    .addView(imageView)
            }
        }


        // A null or empty address shows a fixed placeholder text instead.
        if (record.teamOrgAddress.isNullOrEmpty()){
            holder.containerView!!.findViewById<TextView>(R.id.lebal_address).text = "暂无"
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.lebal_address).text = record.teamOrgAddress
        }

        // Distance is in metres; above 1000 it is shown in whole kilometres
        if (record.distance != null && record.distance != 0) {
            if (record.distance!! > 1000) {
                // The value is rounded to tens of metres and then integer-divided to kilometres.
                // For example, 1567 becomes 156.7, then 157, then "1km", and 2999 becomes 300,
                // then "3km". Exactly 1000 takes the metre branch and shows "1000m".
                val ww = ((record.distance!!/10.0).roundToInt()/100)
                holder.containerView!!.findViewById<TextView>(R.id.label_dis).text = ww.toString() + "km"
            } else {
                holder.containerView!!.findViewById<TextView>(R.id.label_dis).text =
                    record.distance.toString() + "" +
                            "m"
            }
        } else {
            // A null or zero distance shows empty text, which also clears a value left by a
            // recycled card.
            holder.containerView!!.findViewById<TextView>(R.id.label_dis).text =
                ""
        }


        if (record.score.isNullOrEmpty()) {
            holder.containerView!!.findViewById<TextView>(R.id.xcy_show_star_num).text = "5"
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.xcy_show_star_num).text =
                record.score
        }


        holder.containerView!!.findViewById<TextView>(R.id.lebal_title).text = record.resName
        holder.containerView!!.findViewById<TextView>(R.id.lebal_access_num).text =
            record.accessNum

        if (!record.courseList.isNullOrEmpty() && record.courseList!!.size > 0) {

            // The second row is hidden first, so a card recycled from a record with two courses
            // does not keep showing the old second course.
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_one).visibility =
                View.VISIBLE
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.fl_other).text =
                record.courseList?.get(0)?.artCategory
            // The text is the teacher name, a bar, then the course name.
            holder.containerView!!.findViewById<TextView>(R.id.lebal_other).text =
                record.courseList?.get(0)?.teacherName + "|" + record.courseList?.get(0)?.coursName



            // Only the first two courses are shown; any further entries are ignored.
            if (record.courseList!!.size>1){
                holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                    View.VISIBLE
                holder.containerView!!.findViewById<TextView>(R.id.fl_other_two).text =
                    record.courseList?.get(1)?.artCategory
                holder.containerView!!.findViewById<TextView>(R.id.lebal_other_two).text =
                    record.courseList?.get(1)?.teacherName + "|" + record.courseList?.get(1)?.coursName
            }


        } else {
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_one).visibility =
                View.GONE
            holder.containerView!!.findViewById<LinearLayoutCompat>(R.id.ll_show_two).visibility =
                View.GONE
        }


    }


}
