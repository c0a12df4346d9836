/*
 * Shows venue records as stacked card rows and opens a venue's detail page when its row is tapped.
 * Each row inflates a fixed layout in createItem. bindView picks the row background from its
 * position, so the first, middle and last rows join into one rounded block. It then fills the
 * poster, name, opening time, address and distance from the bean.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ClickUtils
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.VenuePreordainBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.BaseTypeAdapt

class VenueListAdapter : BaseTypeAdapt<VenuePreordainBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_venue_rec_item, parent, false)
        return view
    }

    override fun bindView(position: Int, itemView: View, record: VenuePreordainBean) {
        // The top/bottom/center choice depends on itemCount, so rows bound before the list grows
        // keep their old background until rebound. For example, with 3 items, 0 gets the top
        // background, 1 the center and 2 the bottom. With a single item, position 0 matches first
        // and gets the top background.
        if (position == 0) {
            itemView.findViewById<ConstraintLayout>(R.id.layout_venue).setBackgroundResource(R.drawable.ic_white_top_bg)
        } else if (position == itemCount - 1) {
            itemView.findViewById<ConstraintLayout>(R.id.layout_venue).setBackgroundResource(R.drawable.ic_white_bottom_bg)
        } else {
            itemView.findViewById<ConstraintLayout>(R.id.layout_venue).setBackgroundResource(R.drawable.ic_white_center_bg)
        }
        BitmapHelp.displayImage(record.poster, itemView.findViewById<RatioImageView>(R.id.iv_venue_img), R.drawable.place_holder, radius = 10)
        itemView.findViewById<TextView>(R.id.tv_venue_name).text = record.name
        itemView.findViewById<TextView>(R.id.tv_venue_activity).text = record.openTime
        itemView.findViewById<TextView>(R.id.tv_venue_address).text = record.address
        itemView.findViewById<TextView>(R.id.tv_venue_distance).text = record.distance
        // Global debouncing drops repeat clicks that come within the debounce window, so a double
        // tap opens the detail page once.
        ClickUtils.applyGlobalDebouncing(itemView) {
            JumpUtil.startVenueDetail(it.context, record.id.toString(), record.publishAppUrl)
        }
    }

}
