/*
 * A horizontal strip of followed-venue cards that ends with one extra "more" cell. The item count
 * is the base count plus one, and the view type marks position == list.size as the trailing cell.
 * bindView styles real FocusVenueBean records by login and follow state and sends follow-button
 * taps to the focusClick callback. Any other record makes its cell open a web page.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.FocusVenueBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeFocusAdapt(list: List<Any>) : BaseRecycleAdapt<Any>(list) {

    /**
     * This callback receives the tapped venue and its adapter position. While it is null, taps on
     * the follow button do nothing.
     */
    private var focusClick: ((FocusVenueBean, Int) -> Unit)? = null

    fun setFocusClick(click: ((FocusVenueBean, Int) -> Unit)?) {
        this.focusClick = click
    }

    /**
     * The extra slot holds the trailing "more" cell, which has no list entry of its own.
     */
    override fun getItemCount(): Int = super.getItemCount() + 1

    /**
     * When the base lookup yields null, an empty Any() is returned instead. It is not a
     * FocusVenueBean, so bindView takes the "more" branch for it.
     */
    override fun getItem(position: Int): Any = super.getItem(position) ?: Any()

    /**
     * Type 1 and any unknown type both inflate the "more" layout, so only type 0 gets the venue
     * card.
     */
    override fun createItem(parent: ViewGroup, viewType: Int): View = when (viewType) {
        0 -> LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_focus_item, parent, false)
        1 -> LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_focus_more, parent, false)
        else -> LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_focus_more, parent, false)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the slot right after the last list entry is type 1. For example, with 4 venues,
        // position 4 is the "more" cell.
        return if (position == list.size) 1 else 0
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: Any) {
        // Every cell gets half of the screen width minus 50dp. For example, at 1080 px and density
        // 3, (1080 − 150) / 2 = 465.
        holder.containerView?.layoutParams?.width =
            ((MyApp.screenWidth - 50.dp2px()) / 2f).toInt()
        if (record is FocusVenueBean) {
            holder.containerView!!.findViewById<RatioImageView>(R.id.iv_venue_img)
                .run { layoutParams.width = (130 * MyApp.screenWidth / 750f).toInt() }
            record.run {
                BitmapHelp.displayImage(
                    poster, holder.containerView!!
                        .findViewById(R.id.iv_venue_img),
                    R.drawable.place_holder, true
                )
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_name).text = name
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_resource).text =
                    "关注量 $venueFollowCount"
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_view).text =
                    "浏览量 $accessNum"
            }

            // Both branches reset the text, the color and the background. Without that, a recycled
            // view could keep the other state's look. The followed style needs a login and a
            // nonzero venueGuanZhu.
            if (InfoBiz.isLogin() && record.venueGuanZhu != 0) {
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus).text = "已关注"
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus)
                    .setTextColor(Color.parseColor("#b1b1b1"))
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus)
                    .setBackgroundResource(R.drawable.ic_venue_unfocus)
            } else {
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus).text = "+ 关注"
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus)
                    .setTextColor(Color.parseColor("#fd0000"))
                holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus)
                    .setBackgroundResource(R.drawable.ic_venue_focus)
            }
            // The listener is replaced on each bind, so it always reports the record and position
            // of the current binding.
            holder.containerView!!.findViewById<TextView>(R.id.tv_venue_focus)
                .setOnClickListener {
                    focusClick?.let { it1 -> it1(record, position) }
                }
        } else {
            // This branch covers every record that is not a FocusVenueBean, such as the trailing
            // cell.
            holder.containerView?.setOnClickListener {
                WebViewActivity.startWebViewActivity(
                    it.context,
                    HttpUrls.getH5Page("web2.1/venues-archive-hot.html?venueState=top"),
                    "文旅号", false, null, true, false
                )
            }
        }
    }
}
