/*
 * Shows BannerNewBean records as tiles in the home_cooperation_zone_new_new_adapter layout:
 * createItem inflates a tile, and bindView loads the poster into show_image with the place_holder
 * drawable and writes the record's name into show_name. No click handling is bound in this
 * adapter.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeCooperationZoneNewNewAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.home_cooperation_zone_new_new_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        record.run {
            BitmapHelp.displayImage(
                poster, holder.containerView!!.findViewById<RatioImageView>(R.id.show_image),
                R.drawable.place_holder, false
            )
            // Inside run, name is the record's own name field, written straight to the text view
            // without a fallback.
            holder.containerView!!.findViewById<TextView>(R.id.show_name).text = name
        }
    }

}
