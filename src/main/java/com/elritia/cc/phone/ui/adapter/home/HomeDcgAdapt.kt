/*
 * A looping horizontal carousel adapter for Home_HomeBean items. It reports a near-endless item
 * count and maps each position back onto the list by remainder, so scrolling seems to wrap around.
 * Each bound cell is sized to 60% of the screen width and shows a poster, name and venue address.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeDcgAdapt(list: List<Home_HomeBean>) : BaseRecycleAdapt<Home_HomeBean>(list) {

    /**
     * An Int.MAX_VALUE count makes the carousel appear endless. An empty list reports 0, so
     * getItem never runs with a zero divisor.
     */
    override fun getItemCount(): Int =
        if (list.isNotEmpty()) Int.MAX_VALUE else list.size

    /**
     * The remainder folds any adapter position into the list range. For example, with 3 items,
     * position 7 gives 7 % 3 = 1.
     */
    override fun getItem(position: Int): Home_HomeBean? =
        list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_dcg, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_HomeBean) {
        // The cell width is fixed to 60% of the screen, so on a 1080 px screen the width is 648.
        holder.containerView?.layoutParams?.width = (MyApp.screenWidth * 0.6).toInt()
        holder.containerView!!.findViewById<RatioImageView>(R.id.img).scaleType =
            ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            record.poster, holder.containerView!!.findViewById(R.id.img),
            R.drawable.place_holder, false, 5.dp2px()
        )
        // Null fields are shown as empty strings so a recycled cell never keeps the previous
        // item's text.
        holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text = record.name ?: ""
        holder.containerView!!.findViewById<TextView>(R.id.subTitleTxv).text =
            record.venueAddress ?: ""
    }
}
