/*
 * Shows ZmkjVenueBean records as layout_venue_zmkj_item cards with a poster and a name.
 * VenueZmkjAdapter inflates the same layout and also fills a vote count field, while this adapter
 * sets only the image and title.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_venue_zmkj_item.*

class VenueNewZmkjAdapter(list: MutableList<ZmkjVenueBean>) :
    BaseRecycleAdapt<ZmkjVenueBean>(list) {

    // Substitutes a new ZmkjVenueBean when the base returns null, so this override never yields
    // null.
    override fun getItem(position: Int): ZmkjVenueBean {
        return super.getItem(position) ?: ZmkjVenueBean()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_venue_zmkj_item,
            parent, false
        )
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZmkjVenueBean) {
        // Calls displayImageOne rather than displayImage, passing true and 10dp converted to
        // pixels by dp2px along with the placeholder.
        BitmapHelp.displayImageOne(
            record.poster,
            holder.show_zmkj_img,
            R.drawable.place_holder,
            true,
            dp2px(10)
        )
        holder.show_title.text = record.name
    }
}
