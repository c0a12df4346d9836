/*
 * Binds a ranked list of BdfbBean records into rows inflated from xcy_bdfb_adapter, showing each
 * record's header image, name, memo and company. The rank icon and rank number both come from the
 * adapter position, so the list order is the ranking.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BdfbBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.xcy_bdfb_adapter.*

class XcyBdfbAdapter(list: List<BdfbBean>) : BaseRecycleAdapt<BdfbBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.xcy_bdfb_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BdfbBean) {
        BitmapHelp.displayImage(record.header,holder.zbfb_image,R.drawable.place_holder,true)
        // Positions 0 and 1 get their own icons, and every later position, from 2 on, shares
        // icon_bdfb_three.
        when(position){
            0-> holder.zbfb_tb.setImageResource(R.mipmap.icon_bdfb_one)
            1-> holder.zbfb_tb.setImageResource(R.mipmap.icon_bdfb_two)

            else->holder.zbfb_tb.setImageResource(R.mipmap.icon_bdfb_three)
        }
        holder.zbfb_name.text=record.userName
        holder.zbfb_fl.text=record.memo
        holder.zbfb_address.text=record.userCompany
        // The rank text is one-based, so position 0 shows "1" and position 2 shows "3".
        holder.zbfb_tb_text.text=(position+1).toString()
    }
}
