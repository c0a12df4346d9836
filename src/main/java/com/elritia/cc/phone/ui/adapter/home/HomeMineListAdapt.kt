/*
 * Binds appCenterSetting records into adapt_home_mine_list rows that show only each record's
 * title. getItem replaces a null item from the base adapter with an empty appCenterSetting.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.appCenterSetting

import kotlinx.android.extensions.LayoutContainer

class HomeMineListAdapt (list: MutableList<appCenterSetting>) : BaseRecycleAdapt<appCenterSetting>(list){
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): appCenterSetting {
        return super.getItem(position) ?: appCenterSetting()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_mine_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: appCenterSetting) {
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.title
        // Hidden on every bind, so the ll_show_txt block never appears in this list, whatever the
        // layout's default is.
        holder.containerView!!.findViewById<LinearLayout>(R.id.ll_show_txt).setGone()
    }
}
