/*
 * Binds each ClingDevice into a devices_new_items row and shows only the friendly name of the
 * wrapped Cling device.
 */
package com.elritia.cc.phone.ui.activity.activity

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.nesp.android.cling.entity.ClingDevice

import org.fourthline.cling.model.meta.Device

class DevicesNewAdapter : BaseQuickAdapter<ClingDevice, BaseViewHolder>(R.layout.devices_new_items) {

    override fun convert(holder: BaseViewHolder, bean: ClingDevice) {
        val device: Device<*, *, *> = bean.device
        val item_line_one: TextView = holder.itemView.findViewById<TextView>(R.id.listview_item_line_one)
        // friendlyName is read from the device details, which hold the display name a UPnP device
        // advertises.
        item_line_one.text = device.details.friendlyName
    }
}
