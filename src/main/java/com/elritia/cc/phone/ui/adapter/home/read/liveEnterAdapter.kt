/*
 * Binds BannerNewBean records to compact entries that show a poster in show_icon and the name in
 * show_title. No click listener is attached here.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class liveEnterAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_enter_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // Unlike the other adapters in this package, this call passes true as the fourth argument
        // to displayImage; the last argument is dp2px(5).
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.show_icon),
            R.drawable.place_holder,
            true,
            dp2px(5)
        )

        holder.containerView!!.findViewById<TextView>(R.id.show_title).text = record.name
    }

}
