/*
 * Shows each MsflBean category as a cell. createItem inflates xcy_msfl_adapter, and bindView loads
 * the category image from pcImg and sets the name from categoryName.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.MsflBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

/**
* 美术分类
 */
class XcyMsflAdapter(list: List<MsflBean>) : BaseRecycleAdapt<MsflBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_msfl_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: MsflBean) {
        // Uses the four-argument form with place_holder as the fallback, with no trailing size
        // argument, unlike the poster adapters here.
        BitmapHelp.displayImage(
            record.pcImg, holder.containerView!!.findViewById<ImageView>(R.id.msfl_img),
            R.drawable.place_holder,true
        )
        // A null categoryName shows as empty text.
        holder.containerView!!.findViewById<TextView>(R.id.msfl_name).text =
           record.categoryName

    }
}
