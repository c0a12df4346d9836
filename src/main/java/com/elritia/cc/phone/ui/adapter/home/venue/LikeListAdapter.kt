/*
 * Fills like_list_adapter rows from MoreListBean records with the poster, name, address and access
 * count. A date range and its icon are toggled together by startDate. A state icon shows only when
 * status is "2" and startStatus is non-empty and not "2", the same test CnxhListAdapter uses.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.MoreListBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class LikeListAdapter(list: MutableList<MoreListBean>) : BaseRecycleAdapt<MoreListBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).inflate(R.layout.like_list_adapter, parent, false)



    override fun bindView(position: Int, holder: LayoutContainer, record: MoreListBean) {
        var poster=record.poster
        // Loads poster into zbkc_image, with place_holder as the drawable and true and dp2px(5) as
        // the last two arguments.
        BitmapHelp.displayImage( poster,holder.containerView!!.findViewById<RatioImageView>(R.id.zbkc_image) , R.drawable.place_holder,true,dp2px( 5))
        holder.containerView!!.findViewById<TextView>(R.id.dcg_address).text=record.address
        holder.containerView!!.findViewById<TextView>(R.id.zbkc_title).text=record.resName
        // A null or empty startDate hides the date text and its icon together, and endDate is
        // never tested.
        if (record.startDate.isNullOrEmpty()){
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).setVisibility(View.GONE)
            holder.containerView!!.findViewById<ImageView>(R.id.image_time).setVisibility(View.GONE)
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).setVisibility(View.VISIBLE)
            holder.containerView!!.findViewById<ImageView>(R.id.image_time).setVisibility(View.VISIBLE)
            // The text joins startDate and endDate with "至". For example, "A" and "B" give "A至B".
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).text=record.startDate+"至"+ record.endDate
        }

        holder.containerView!!.findViewById<TextView>(R.id.dcg_address).text=record.address
        holder.containerView!!.findViewById<TextView>(R.id.xcy_zbkc_access).text=record.accessNum
        // For example, status "2" with startStatus "1" shows the icon, while status "1", or
        // startStatus "2" or null, leads to the hiding branch.
        if (!record.status.isNullOrEmpty()&&record.status=="2"&&!record.startStatus.isNullOrEmpty()&&record.startStatus!="2"){

            holder.containerView!!.findViewById<ImageView>(R.id.show_state).setVisibility(View.VISIBLE)
        }else{
            // Both branches set visibility, so the icon's state never depends on an earlier bind
            // of this view.
            holder.containerView!!.findViewById<ImageView>(R.id.show_state).setVisibility(View.GONE)
        }


    }
}
