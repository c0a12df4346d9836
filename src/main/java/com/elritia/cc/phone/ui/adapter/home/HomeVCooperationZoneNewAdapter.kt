/*
 * Binds cooperation-zone cards with a poster and a name only. It is the only adapter shown here
 * that passes true and 10.dp2px() to displayImage.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.home_v_cooperation_zone_new_adapter.*

class HomeVCooperationZoneNewAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.home_v_cooperation_zone_new_adapter, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(record.poster, holder.show_image, R.drawable.place_holder, true, 10.dp2px())
        holder.show_name.text = record.name
    }
}
