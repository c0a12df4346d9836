/*
 * Lists appCenterSetting entries in the adapt_home_cycd_list layout: createItem inflates each row,
 * and bindView writes the entry's title into show_name and loads appImage into show_img with the
 * place_holder drawable. getItem is overridden so callers always receive a non-null record.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.appCenterSetting
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeCycdListAdapt(list: MutableList<appCenterSetting>) :
    BaseRecycleAdapt<appCenterSetting>(list) {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    // Never hand out a null item; fall back to an empty setting
    override fun getItem(position: Int): appCenterSetting {
        // A null slot yields a freshly built default appCenterSetting, so its title and appImage
        // are whatever that type's defaults hold.
        return super.getItem(position) ?: appCenterSetting()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.adapt_home_cycd_list, parent, false)
    }

    /**
     * Title and image are set on every bind, so a reused row never keeps the previous entry's
     * text.
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: appCenterSetting) {
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.title
        BitmapHelp.displayImage(
            record.appImage,
            holder.containerView!!.findViewById<ImageView>(R.id.show_img),
            R.drawable.place_holder
        )
    }

}
