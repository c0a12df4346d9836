/*
 * Renders VenueBean search results into layout_venue_search_item rows showing poster, name,
 * opening time and address, with no click handling. Its opening-time logic is the same as
 * VenueChangeSearchAdapter's, so the two read openTime identically.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.VenueBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_venue_search_item.*
import org.json.JSONObject

class VenueSearchAdapter(list: MutableList<VenueBean>) :
    BaseRecycleAdapt<VenueBean>(list) {

    /**
     * Returns a new VenueBean when the base yields null, so bindView always receives a record.
     */
    override fun getItem(position: Int): VenueBean {
        return super.getItem(position) ?: VenueBean()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_venue_search_item,
            parent, false
        )
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: VenueBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.show_venue_image,
            R.drawable.place_holder,
            true,
            dp2px(10)
        )
        holder.show_venue_mingchen.text = record.name
        // openTime is either a JSON object carrying openTimeStr or plain text
        var str: String? = try {
            // Unparsable text, a missing openTimeStr key or a JSON null all fall back to the raw
            // openTime, while a string value such as "8:00-20:00" is used directly.
            JSONObject(record.openTime).get("openTimeStr")
                .let { if (it == JSONObject.NULL) record.openTime else it.toString() }
        } catch (e: Exception) {
            record.openTime
        }
        // An empty or null result shows a fixed fallback text in place of an empty field.
        if (TextUtils.isEmpty(str)) {
            holder.show_venue_open_time.text = "暂无"
        } else {
            holder.show_venue_open_time.text = str
        }
        // The address is set as it stands, so a null address leaves the TextView empty.
        holder.show_venue_dz.text = record.address
    }
}
