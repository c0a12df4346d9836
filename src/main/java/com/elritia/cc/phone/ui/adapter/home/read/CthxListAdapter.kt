/*
 * Binds each RmjdYhxBean record into an inflated adapter_cthx_list row. The poster goes into the
 * book image, resName and accessNum go into two text views, and the row's bottom ConstraintLayout
 * gets a background color chosen from the item's position. createItem inflates the row, bindView
 * fills it, and no state is kept between binds.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ColorUtils
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RmjdYhxBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class CthxListAdapter(list: List<RmjdYhxBean>) : BaseRecycleAdapt<RmjdYhxBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_cthx_list, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: RmjdYhxBean) {

        // Loads the poster with the place_holder drawable and a radius of dp2px(10), so the
        // rounding scales with screen density rather than being a fixed pixel count.
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            radius = dp2px(10)
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName

        // background color cycles through four shades by position
        when (position % 4) {
            // For example, position 5 gives 5 % 4 = 1 and takes color_AFA597, and position 8 gives
            // 0 and takes color_998181. Every branch sets a color, so a reused row view never
            // keeps the shade of the item it showed before.
            0 -> {
                holder.containerView!!.findViewById<ConstraintLayout>(R.id.cc_bttom_bg)
                    .setBackgroundColor(ColorUtils.getColor(R.color.color_998181))
            }

            1 -> {
                holder.containerView!!.findViewById<ConstraintLayout>(R.id.cc_bttom_bg)
                    .setBackgroundColor(ColorUtils.getColor(R.color.color_AFA597))
            }

            2 -> {
                holder.containerView!!.findViewById<ConstraintLayout>(R.id.cc_bttom_bg)
                    .setBackgroundColor(ColorUtils.getColor(R.color.color_819699))
            }

            else -> {
                // Only remainder 3 reaches this branch, because positions are never negative.
                holder.containerView!!.findViewById<ConstraintLayout>(R.id.cc_bttom_bg)
                    .setBackgroundColor(ColorUtils.getColor(R.color.color_97AF97))
            }
        }

        // accessNum is shown exactly as the record holds it, with no number formatting.
        holder.containerView!!.findViewById<TextView>(R.id.tv_show_fire).text =
            record.accessNum
    }
}
