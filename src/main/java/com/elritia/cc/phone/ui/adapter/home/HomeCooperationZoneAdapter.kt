/*
 * Shows BannerNewBean records as image-only tiles in the home_cooperation_zone_adapter layout:
 * createItem inflates a tile and bindView loads the record's poster into its show_image view with
 * the place_holder drawable. No name text or click handling is bound in this adapter.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeCooperationZoneAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.home_cooperation_zone_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // run makes the record's poster field reachable without qualifying it.
        record.run {
            BitmapHelp.displayImage(
                poster, holder.containerView!!.findViewById<RatioImageView>(R.id.show_image),
                R.drawable.place_holder, false
            )
        }
    }

}
