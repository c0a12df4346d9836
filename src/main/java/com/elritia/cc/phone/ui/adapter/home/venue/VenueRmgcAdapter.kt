/*
 * Shows a thumbnail strip of venue images and highlights the item whose index equals postion.
 * Entries with img_type "0" load through BitmapHelp with 5dp rounded corners; every other type
 * loads through TimeUtils.loadCover. getItem returns an empty venueImags when the base returns
 * null. Setting postion does not redraw anything, so the highlight moves only after the adapter is
 * notified.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.venueImags
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.TimeUtils
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer

class VenueRmgcAdapter(list: List<venueImags>) : BaseRecycleAdapt<venueImags>(list) {
    /**
     * Renaming the property's JVM setter keeps it from clashing with the explicit setPostion
     * function, which has the same JVM signature.
     */
    @set:JvmName("assignPostion")
    var postion = 0
    fun setPostion(postion: Int) {
        this.postion = postion
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): venueImags {
        return super.getItem(position)?: venueImags()
    }
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_rmcg_venue_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: venueImags) {
        if (record.img_type == "0") {
            BitmapHelp.displayImage(record.img_url, holder.containerView!!.findViewById<ImageView>(R.id.show_img), R.drawable.place_holder, true,5.dp2px())
        }else{
            TimeUtils.loadCover(holder.containerView!!.findViewById<ImageView>(R.id.show_img), record.img_url)
        }
        if (position == postion)
            // Only the matching index gets the highlight. Every other row is cleared with resource
            // 0, so a recycled view does not keep an old highlight.
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_img_bg).setBackgroundResource(R.drawable.ll_imge_item_bg)
        else
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_img_bg).setBackgroundResource(0)
    }
}
