/*
 * Binds ZbkcBean records into list cards, each showing a poster image with the record's resName as
 * its title.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.ZbkcBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlinx.android.extensions.LayoutContainer

class XcyAyskAdapter(list: List<ZbkcBean>) : BaseRecycleAdapt<ZbkcBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_aysk_adapter, parent, false)
    }

    /**
     * containerView is asserted non-null, so a holder without a view throws. The poster is loaded
     * through BitmapHelp with place_holder as its placeholder drawable and the pixel value of
     * dp2px(5).
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: ZbkcBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<RatioImageView>(R.id.ays_image),
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        holder.containerView!!.findViewById<TextView>(R.id.ays_title).text = record.resName
    }

}
