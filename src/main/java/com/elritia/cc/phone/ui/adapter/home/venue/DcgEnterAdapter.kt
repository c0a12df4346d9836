/*
 * Fills dcg_enter_adapter rows from BannerNewBean records of the talent bean package, one per
 * record, each with a poster image and a name.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class DcgEnterAdapter(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.dcg_enter_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {

        // Loads record.poster into show_icon with place_holder and true, without the dp2px value
        // that the list adapters here pass.
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<ImageView>(R.id.show_icon),
            R.drawable.place_holder,
            true
        )
        // Sets the title from the record's name.
        holder.containerView!!.findViewById<TextView>(R.id.show_title).text=record.name
    }
}
