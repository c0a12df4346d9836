/*
 * Shows category recommendation cards from XcyNewZxtjBean. It loads appImg into zbkc_image with
 * the shared placeholder and arguments, and puts the category name and description into the title
 * and time text views. The view ids match the ones in XcyZbkcAdapter, but they come from the
 * xcy_zxtj_adapter layout.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.XcyNewZxtjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_zxtj_adapter.*

class XcyZxtjAdapter(list: MutableList<XcyNewZxtjBean>) :
    BaseRecycleAdapt<XcyNewZxtjBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_zxtj_adapter, parent, false)
    }

    override fun bindView(
        position: Int,
        holder: LayoutContainer,
        record: XcyNewZxtjBean
    ) {
        BitmapHelp.displayImage(
            record.appImg,
            holder.zbkc_image,
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        // Both texts are set directly. Unlike XcyZbkcAdapter, there is no fallback when a field is
        // empty.
        holder.zbkc_title.text = record.categoryName
        holder.zbkc_time.text = record.categoryDesc
    }
}
