/*
 * Shows one picture per cell for the nested grid that LiveDetailTwxqAdapter builds from a record's
 * comma-split files list. Each String item is passed straight to BitmapHelp as the image source.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveTwxqPicAdapter(list: MutableList<String>) : BaseRecycleAdapt<String>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_detail_twzb, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: String) =
        holder.run {
            // The image goes into the show_circle view with place_holder, a true flag and 10 dp in
            // pixels.
            BitmapHelp.displayImage(
                record, containerView!!.findViewById<RatioImageView>(R.id.show_circle), R.drawable.place_holder, true,
                10.dp2px()
            )
        }
}
