/*
 * Binds VenueMenu entries to menu cells, showing each entry's title and icon resource.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R

class VenueMenuAdapter( data: MutableList<VenueMenu>) :
    BaseQuickAdapter<VenueMenu, BaseViewHolder>(R.layout.layout_venue_menu_item,data) {

    /**
     * Both views are set on every bind, since cells are recycled across entries.
     */
    override fun convert(holder: BaseViewHolder, item: VenueMenu) {
        holder.itemView.findViewById<TextView>(R.id.tv_menu_title).text=item.title

        holder.itemView.findViewById<ImageView>(R.id.iv_menu_icon).setImageResource(item.iconRes)

    }
}
