/*
 * Shows NewLiveBean records as rows of adapt_home_living_item: createItem inflates a row and
 * bindView fills its image, title and venue text from one record.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.NewLiveBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class BeingAdapter(list: MutableList<NewLiveBean>) :
    BaseRecycleAdapt<NewLiveBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.adapt_home_living_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: NewLiveBean) {
        // Loads desc_pic into live1Img with the place_holder drawable, passing 5 dp converted to
        // pixels by dp2px.
        BitmapHelp.displayImage(record.desc_pic,holder.containerView!!.findViewById<RatioImageView>(R.id.live1Img),R.drawable.place_holder,false,5.dp2px())
        holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text = record.resName
        // A null or empty venueName is replaced by a fixed fallback label, so the info text is
        // never left blank.
        holder.containerView!!.findViewById<TextView>(R.id.infoTxv).text =  if (record.venueName.isNullOrEmpty()){
            "其他场馆"
        }else{
            record.venueName
        }
    }

}
