/*
 * Binds DjzlChildBean records into rows of xcy_djzl_child_adapter, loading each record's poster
 * into zbfb_image and showing its resName as the title. Like XcyBdfbJshybAdapter, it passes the
 * placeholder, true and dp2px(5) to the image call.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.DjzlChildBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_djzl_child_adapter.*

class XcyDjzlChildAdapter(list: List<DjzlChildBean>) : BaseRecycleAdapt<DjzlChildBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_djzl_child_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: DjzlChildBean) {
        BitmapHelp.displayImage(record.poster,holder.zbfb_image,R.drawable.place_holder,true,
            dp2px(5)
        )
        holder.tt_show_name.text=record.resName
    }
}
