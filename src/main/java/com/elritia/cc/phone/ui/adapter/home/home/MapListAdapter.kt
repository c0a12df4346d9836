/*
 * Lists map venues with their name, address, opening time and a booking tag, and reports taps on
 * the detail view to a listener that the host sets. Until setOnItemLLChildClickListener is called,
 * those taps do nothing, because the call goes through a null-safe reference.
 */
package com.elritia.cc.phone.ui.adapter.home.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.map.MapVenueBean
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.map_list_adapter.*

class MapListAdapter(list:List<MapVenueBean>) : BaseRecycleAdapt<MapVenueBean>(list) {

    // Only one listener is held at a time, and a later call to the setter replaces the earlier
    // one.
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: MapVenueBean?)
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = onItemChildClickListener
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.map_list_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: MapVenueBean) {
        holder.show_venue_name.text=record.venueName
        holder.show_wenue_address.text=record.address
        holder.show_venue_time.text=record.openTime

        // bookingStatus is compared as a string. "2" and "1" each show the tag with its own text,
        // and any other value, null included, hides it. Every branch sets the visibility because
        // the tag view is reused across rows.
        if(record.bookingStatus == "2"){
            holder.show_venue_zt.text="可预约"
            holder.show_venue_zt.visibility= View.VISIBLE
        }else if(record.bookingStatus == "1"){
            holder.show_venue_zt.text="免预约"
            holder.show_venue_zt.visibility= View.VISIBLE
        }else{
            holder.show_venue_zt.visibility= View.GONE
        }

        // Sends the position from this bind together with the record, so the listener does not
        // have to look the item up again.
        holder.show_venue_detail.setOnClickListener {
            mOnItemLLChildClickListener?.onItemChildClick(position,record)
        }
    }
}
