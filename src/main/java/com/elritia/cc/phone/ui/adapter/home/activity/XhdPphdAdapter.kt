/*
 * Fills each row of a list with an XhdBean's poster and resource name. createItem inflates
 * xhd_pphd_adapter for every row, and bindView writes one record into it.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.XhdBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class XhdPphdAdapter (list: MutableList<XhdBean>): BaseRecycleAdapt<XhdBean>(list){

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.xhd_pphd_adapter, parent, false)
        return view
    }

    /**
     * containerView is force-unwrapped, so a holder without a view throws. The poster is passed to
     * BitmapHelp.displayImage with the place_holder drawable, true and dp2px(5).
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: XhdBean) {
        BitmapHelp.displayImage(record.poster,holder.containerView!!.findViewById(R.id.pphd_image) as RatioImageView,
            R.drawable.place_holder, true, dp2px(5))
        (holder.containerView!!.findViewById(R.id.show_name) as TextView).text = record.resName
    }
}
