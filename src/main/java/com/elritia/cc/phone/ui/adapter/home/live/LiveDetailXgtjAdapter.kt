/*
 * Binds each LiveRecommendBean row of a RecyclerView to an inflated live_detail_xgtj_adapter view,
 * showing the record's resPoster image and its resName as the label.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveDetailXgtjAdapter(list: MutableList<LiveRecommendBean>) :
    BaseRecycleAdapt<LiveRecommendBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        // attachToRoot is false because the RecyclerView adds the row itself, and the parent is
        // passed so the layout's own params are applied.
        return LayoutInflater.from(parent.context).inflate(R.layout.live_detail_xgtj_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: LiveRecommendBean) =
        holder.run {
            // Loads resPoster through BitmapHelp with place_holder, a true flag and 10 dp in
            // pixels as the other arguments.
            BitmapHelp.displayImage(
                record.resPoster,
                containerView!!.findViewById<RatioImageView>(R.id.show_image),
                R.drawable.place_holder,
                true,
                10.dp2px()
            )
            containerView!!.findViewById<TextView>(R.id.show_name).text = record.resName
        }
}
