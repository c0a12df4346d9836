/*
 * Fills cnxh_list_adapter rows from CnxhListBean records with the poster, name, address and access
 * count. A date range and its icon are shown or hidden together, depending on startDate. A state
 * icon appears only for one combination of status and startStatus, the same one that gives the red
 * badge in BzrmListAdapter.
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
import com.elritia.cc.phone.bean.home.venue.CnxhListBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class CnxhListAdapter(list: MutableList<CnxhListBean>) : BaseRecycleAdapt<CnxhListBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.cnxh_list_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: CnxhListBean) {
        var appPoster=record.appPoster
        // Loads appPoster into zbkc_image, with place_holder as the drawable and true and dp2px(5)
        // as the last two arguments.
        BitmapHelp.displayImage( appPoster,holder.containerView!!.findViewById<RatioImageView>(R.id.zbkc_image) , R.drawable.place_holder,true,dp2px( 5))
        holder.containerView!!.findViewById<TextView>(R.id.dcg_address).text=record.address
        holder.containerView!!.findViewById<TextView>(R.id.zbkc_title).text=record.resName
        // Only startDate decides whether the range shows. When it is null or empty, both the date
        // text and its icon are hidden, whatever endDate holds.
        if (record.startDate.isNullOrEmpty()){
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).setVisibility(View.GONE)
            holder.containerView!!.findViewById<ImageView>(R.id.image_time).setVisibility(View.GONE)
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).setVisibility(View.VISIBLE)
            holder.containerView!!.findViewById<ImageView>(R.id.image_time).setVisibility(View.VISIBLE)
            // The text is startDate, then "至", then endDate. For example, "A" and "B" give "A至B".
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_time).text=record.startDate+"至"+ record.endDate
        }

        holder.containerView!!.findViewById<TextView>(R.id.dcg_address).text=record.address
        holder.containerView!!.findViewById<TextView>(R.id.xcy_zbkc_access).text=record.accessNum
        // The icon shows only when status is "2" and startStatus is non-empty and not "2". For
        // example, startStatus "1" shows it, while "2" or null hides it.
        if (!record.status.isNullOrEmpty()&&record.status=="2"&&!record.startStatus.isNullOrEmpty()&&record.startStatus!="2"){

            holder.containerView!!.findViewById<ImageView>(R.id.show_state).setVisibility(View.VISIBLE)
        }else{
            // Every other combination hides the icon, so both branches set visibility explicitly.
            holder.containerView!!.findViewById<ImageView>(R.id.show_state).setVisibility(View.GONE)
        }



    }
}
