/*
 * Shows a list of appGxsbSetting rows, each with a name and an action label. The row whose mac
 * equals the value DeviceUtil.getAID returns for this device is labelled "本机" and gets no click
 * handler. Every other row is labelled "移除" and forwards taps to gxsbClickListener. createItem
 * inflates adapt_home_gxsb_list, bindView fills it, and the listener can be set directly or
 * through setFocusClick.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.appGxsbSetting
import com.hpplay.common.utils.DeviceUtil

import kotlinx.android.extensions.LayoutContainer

class HomeMineGxsbAdapt(list: MutableList<appGxsbSetting>) : BaseRecycleAdapt<appGxsbSetting>(list) {
    /**
     * Receives the tapped record and the position it was bound at; while it is null, taps on "移除"
     * do nothing.
     */
    var gxsbClickListener: ((appGxsbSetting, Int) -> Unit)? = null

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): appGxsbSetting {
        // Falls back to an empty appGxsbSetting when the base returns null, so callers always get
        // a non-null record.
        return super.getItem(position) ?: appGxsbSetting()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_gxsb_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: appGxsbSetting) {
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.name

        if (DeviceUtil.getAID(holder.containerView!!.findViewById<TextView>(R.id.show_button).context) == record.mac){
            holder.containerView!!.findViewById<TextView>(R.id.show_button).text = "本机"
            holder.containerView!!.findViewById<TextView>(R.id.show_button).setTextColor(Color.parseColor("#999999"))
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.show_button).text = "移除"
            holder.containerView!!.findViewById<TextView>(R.id.show_button).setTextColor(Color.parseColor("#BE2D1C"))
        }

        // This branch reads back the label written just above, so it must stay after that block.
        // Clearing the listener matters because rows are reused, and a row that once showed "移除"
        // would otherwise keep firing for the local device.
        if (holder.containerView!!.findViewById<TextView>(R.id.show_button).text != "本机"){
            holder.containerView!!.findViewById<TextView>(R.id.show_button).setOnClickListener {
                gxsbClickListener?.invoke(record,position)
            }
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.show_button).setOnClickListener(null)
        }
    }

    fun setFocusClick(click: ((appGxsbSetting, Int) -> Unit)?) {
        this.gxsbClickListener = click
    }
}
