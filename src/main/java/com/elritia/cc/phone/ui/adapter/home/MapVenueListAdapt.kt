/*
 * Turns a list of MapVenueBean records into rows of the adapt_map_cg_item layout. createItem
 * inflates one row, and bindView fills it with the poster, name, opening time, address and a
 * distance label, one record at a time.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.asString
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MapVenueBean
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_map_cg_item.*

class MapVenueListAdapt(list: MutableList<MapVenueBean>) : BaseRecycleAdapt<MapVenueBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.adapt_map_cg_item, parent, false
        )
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: MapVenueBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.img,
            R.drawable.place_holder
        )
        holder.titleTxv.text = record.venueName
        holder.subTitleTxv.text = record.openTime
        holder.addressTxv.text = record.address
        // Distances under 1000 are shown unchanged as metres, so 850 gives "850 m". From 1000 up,
        // the value is divided by 1000f and passed to asString with 2 before " km" is appended, so
        // 2345 becomes 2.345 first.
        val distanceStr =
            if (record.distance < 1000) "${record.distance} m" else "${(record.distance / 1000f).asString(
                2
            )} km"
        holder.distanceTxv.text = distanceStr
    }

}
