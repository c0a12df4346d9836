/*
 * Fills each row of a list with a BannerNewBean's poster and name. createItem inflates
 * xhd_zxhd_adapter, and bindView writes one banner record into it.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class XhdZxhdAdapter (list: MutableList<BannerNewBean>): BaseRecycleAdapt<BannerNewBean>(list){

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.xhd_zxhd_adapter, parent, false)
        return view
    }

    /**
     * containerView is force-unwrapped, so a holder without a view throws. The poster goes to
     * zxhd_image through BitmapHelp.displayImage, and the record's name field fills zxhd_name.
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(record.poster,holder.containerView!!.findViewById(R.id.zxhd_image) as RatioImageView,
            R.drawable.place_holder, true, dp2px(5))
        (holder.containerView!!.findViewById(R.id.zxhd_name) as TextView).text = record.name
    }
}
