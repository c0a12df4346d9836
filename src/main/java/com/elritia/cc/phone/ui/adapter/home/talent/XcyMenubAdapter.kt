/*
 * Shows each appCenterSetting as a menu cell. createItem inflates xcy_menu_adapter, and bindView
 * sets the cell's icon from appImage and its label from title.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.appCenterSetting
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

/**
* 菜单列表adapter
 */
class XcyMenubAdapter(list: List<appCenterSetting>) : BaseRecycleAdapt<appCenterSetting>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_menu_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: appCenterSetting) {
        // Passes false and 0 as the last two arguments, where the poster adapters in this package
        // pass true and a size.
        BitmapHelp.displayImage(
            record.appImage,
            holder.containerView!!.findViewById<RatioImageView>(R.id.zbfb_image),
            R.drawable.place_holder, false,0
        )
        // A null title leaves the label empty, because TextView shows null text as an empty
        // string.
        holder.containerView!!.findViewById<TextView>(R.id.tt_show_name).text =
            record.title

    }
}
