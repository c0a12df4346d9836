/*
 * Shows ZmkjBean records as layout_venue_zmkj_item cards with a poster, resName as the title and
 * villVoteNum as a count. It shares its layout and image call with VenueNewZmkjAdapter but binds a
 * different bean and also fills show_num.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ZmkjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_venue_zmkj_item.*

class VenueZmkjAdapter(list: MutableList<ZmkjBean>) :
    BaseRecycleAdapt<ZmkjBean>(list) {

    // Substitutes a new ZmkjBean when the base returns null, so this override never yields null.
    override fun getItem(position: Int): ZmkjBean {
        return super.getItem(position) ?: ZmkjBean()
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

    override fun bindView(position: Int, holder: LayoutContainer, record: ZmkjBean) {
        BitmapHelp.displayImageOne(
            record.poster,
            holder.show_zmkj_img,
            R.drawable.place_holder,
            true,
            dp2px(10)
        )
        holder.show_title.text = record.resName
        // villVoteNum is assigned to the text as it stands, with no formatting or fallback for
        // empty values.
        holder.show_num.text = record.villVoteNum
    }
}
