/*
 * Binds BdfbBean records into rows of xcy_bdfb_jshyb_adapter, showing the header image, user name,
 * company and a rank number taken from the adapter position. Unlike XcyBdfbAdapter, it sets no
 * rank icon and no memo, and it passes dp2px(5) as an extra argument to the image call.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BdfbBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_bdfb_jshyb_adapter.*

class XcyBdfbJshybAdapter(list: List<BdfbBean>) : BaseRecycleAdapt<BdfbBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_bdfb_jshyb_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BdfbBean) {
        BitmapHelp.displayImage(record.header,holder.zbfb_image,R.drawable.place_holder,true, dp2px(5))
        // The rank is one-based, so the item at position 4 shows "5".
        holder.tt_show_rank.text= (position+1).toString()
        holder.tt_show_name.text=record.userName
        holder.tt_show_dz.text=record.userCompany
    }
}
