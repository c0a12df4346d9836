/*
 * Fills bzrm_list_adapter rows from BzrmListBean records, showing the poster image, address, name
 * and access count. One badge TextView also gets its text, background and visibility from the
 * record's status and startStatus strings. The base adapter calls createItem to build a row view
 * and then bindView to fill it for each record.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.BzrmListBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class BzrmListAdapter(list: MutableList<BzrmListBean>) : BaseRecycleAdapt<BzrmListBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        // Passing false for attachToRoot returns the inflated row without adding it to parent.
        return LayoutInflater.from(parent.context).inflate(R.layout.bzrm_list_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BzrmListBean) {
        var appPoster=record.appPoster
        // Loads appPoster into zbkc_image, with place_holder as the drawable and true and dp2px(5)
        // as the last two arguments.
        BitmapHelp.displayImage(appPoster, holder.containerView!!.findViewById<RatioImageView>(R.id.zbkc_image) , R.drawable.place_holder,true,dp2px( 5))
        holder.containerView!!.findViewById<TextView>(R.id.dcg_address).text=record.address
        holder.containerView!!.findViewById<TextView>(R.id.zbkc_title).text=record.resName
        holder.containerView!!.findViewById<TextView>(R.id.xcy_zbkc_access).text=record.accessNum
        // The tests run in order. Status "2" with a non-empty startStatus other than "2" gives the
        // red badge: status "2" with startStatus "1" passes, but status "2" with startStatus "2"
        // or null falls through.
        if (!record.status.isNullOrEmpty()&&record.status=="2"&&!record.startStatus.isNullOrEmpty()&&record.startStatus!="2"){
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).text="可预约"
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).setVisibility(View.VISIBLE)
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).setBackgroundResource(R.drawable.btn_dcg_red_bg)
        }else if (!record.status.isNullOrEmpty()&&record.status=="1"){

            // This branch is reached only when the first test failed and status is exactly "1",
            // and it gives the yellow badge.
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).text="免预约"
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).setVisibility(View.VISIBLE)
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).setBackgroundResource(R.drawable.btn_dcg_yellow_bg)

        }else{
            // Any other case hides the badge, including a null or empty status, or status "2" with
            // startStatus "2". Because every branch sets visibility, nothing left by an earlier
            // bind on this view carries over.
            holder.containerView!!.findViewById<TextView>(R.id.show_dcg_yy).setVisibility(View.GONE)
        }
    }
}
