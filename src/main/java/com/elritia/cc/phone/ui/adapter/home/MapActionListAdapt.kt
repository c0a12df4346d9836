/*
 * Binds map action records to list items, filling in the poster, activity name, labelled address,
 * access number and start date.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MapActionBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_map_action_item.*

class MapActionListAdapt(list: MutableList<MapActionBean>) : BaseRecycleAdapt<MapActionBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_map_action_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: MapActionBean) {
        BitmapHelp.displayImage(record.poster,holder.img, R.drawable.place_holder)

        holder.titleTxv.text = record.activityName
        // A null address falls back to an empty string, so the row shows only the label rather
        // than the text "null".
        holder.addressTxv.text = "地址：${record.address?:""}"
        holder.num1Txv.text = record.access_num.toString()
        // The start date is shown as it is, with no formatting.
        holder.num3Txv.text = record.startDate
    }


}
