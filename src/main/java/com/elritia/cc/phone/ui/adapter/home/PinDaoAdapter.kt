/*
 * Shows pinDaoBean records as tiles of the layout_home_pin_dao layout, each with an image loaded
 * through BitmapHelp and a title.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.pinDaoBean
import com.elritia.cc.phone.util.BitmapHelp
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_home_pin_dao.*

class PinDaoAdapter(list: MutableList<pinDaoBean>) :
    BaseRecycleAdapt<pinDaoBean>(list) {

    // Falls back to a new empty pinDaoBean when the base returns null, so callers of this override
    // never get null.
    override fun getItem(position: Int): pinDaoBean {
        return super.getItem(position) ?: pinDaoBean()
    }

    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            R.layout.layout_home_pin_dao,
            parent, false
        )
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: pinDaoBean) {
        // The appImage address is loaded into show_hdjj_img, with place_holder handed to
        // BitmapHelp as well.
        BitmapHelp.displayImage(record.appImage,holder.show_hdjj_img,R.drawable.place_holder)
        holder.show_hdjj_title.text = record.title
    }
}
