/*
 * Fills each row of a recycler list from a ZxkzBean with a rounded poster image, the name, an
 * optional open-date range and the access count text. The base adapter supplies records through
 * getItem, and bindView looks up the views that createItem inflated by their ids.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ZxkzBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class VenueZxkzAdapter(list: List<ZxkzBean>) : BaseRecycleAdapt<ZxkzBean>(list) {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    /**
     * Substitutes an empty ZxkzBean when the base returns null, so bindView always receives a
     * non-null record.
     */
    override fun getItem(position: Int): ZxkzBean {
        return super.getItem(position) ?: ZxkzBean()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_venue_zxkz_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZxkzBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<ImageView>(R.id.show_zxkz_img),
            R.drawable.place_holder,
            true,
            10.dp2px()
        )
        holder.containerView!!.findViewById<TextView>(R.id.show_zxkz_name).text =
            record.resName
        // The range is shown only when both ends are non-empty, and hyphens inside each end become
        // dots, so start "1-2" and end "3-4" render as "1.2-3.4". Otherwise the text is cleared so
        // a recycled row keeps no earlier range.
        if (!TextUtils.isEmpty(record.online_start_time) && !TextUtils.isEmpty(record.online_end_time)) {
            holder.containerView!!.findViewById<TextView>(R.id.show_zxkz_open_time).text =
                record.online_start_time?.replace("-", ".") + "-" + record.online_end_time?.replace(
                    "-",
                    "."
                )
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.show_zxkz_open_time).text = ""
        }
        holder.containerView!!.findViewById<TextView>(R.id.show_zxkz_eye).text =
            record.accessNumStr
    }

}
