/*
 * Fills each list row with an XhdBean's poster, access count and resource name. createItem
 * inflates xhd_bxdwt_adapter for every row. bindView then writes one record into that row's views.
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

class XhdBxdwtAdapter (list: MutableList<XhdBean>): BaseRecycleAdapt<XhdBean>(list){

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.xhd_bxdwt_adapter, parent, false)
        return view
    }

    /**
     * containerView is force-unwrapped, so a holder without a view throws here. The poster goes to
     * BitmapHelp.displayImage along with the place_holder drawable, true and dp2px(5).
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: XhdBean) {
        BitmapHelp.displayImage(record.poster,holder.containerView!!.findViewById(R.id.bxdwt_image) as RatioImageView,
            R.drawable.place_holder, true, dp2px(5))
        (holder.containerView!!.findViewById(R.id.rmkc_access_num) as TextView).text = record.accessNum
        (holder.containerView!!.findViewById(R.id.bwdwt_name) as TextView).text = record.resName
    }
}
