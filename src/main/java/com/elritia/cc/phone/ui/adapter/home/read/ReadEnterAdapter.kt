/*
 * Turns ReadEnterBean records into read_enter_adapter rows, each showing the appImg icon and the
 * categoryName title. createItem inflates the row, and bindView fills both views on every bind.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ReadEnterBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class ReadEnterAdapter(list: List<ReadEnterBean>) : BaseRecycleAdapt<ReadEnterBean>(list) {


    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.read_enter_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ReadEnterBean) {
        // apply runs the load with the found ImageView as this. It passes place_holder and true
        // and gives no radius argument, unlike the list adapters that round their posters.
        holder.containerView!!.findViewById<ImageView>(R.id.show_icon).apply {
            BitmapHelp.displayImage(
                record.appImg,
                this,
                R.drawable.place_holder,
                true
            )
        }
        holder.containerView!!.findViewById<TextView>(R.id.show_title).text = record.categoryName

    }

}
