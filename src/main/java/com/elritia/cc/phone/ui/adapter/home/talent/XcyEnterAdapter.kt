/*
 * Binds BannerXcyBannerBean entries into rows of xcy_enter_adapter, and each row shows an icon and
 * a title.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerXcyBannerBean

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_enter_adapter.*

class XcyEnterAdapter(list: List<BannerXcyBannerBean>) : BaseRecycleAdapt<BannerXcyBannerBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_enter_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerXcyBannerBean) {
        // record.image goes to setImageResource, so it must be a drawable resource ID, and no URL
        // is loaded here.
        holder.show_icon.setImageResource(record.image)
        holder.show_title.text=record.name
    }
}
