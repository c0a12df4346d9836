/*
 * Binds LiveDjwBean records into live_djw_adapter rows with a poster image and a single title
 * line, and no other fields of the record are read.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveDjwBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveDjwAdapter(list: MutableList<LiveDjwBean>) : BaseRecycleAdapt<LiveDjwBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_djw_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: LiveDjwBean) = holder.run {
        // The image uses 5 dp in pixels as its last argument, the same as LiveDftsZjAdapter.
        BitmapHelp.displayImage(
            record.poster,
            containerView!!.findViewById<RatioImageView>(R.id.zbkc_image),
            R.drawable.place_holder,
            true,
            5.dp2px()
        )
        // A null or zero-length subTitle falls back to resName, so the title view is set on every
        // bind and a recycled row never keeps the previous record's text.
        if (!TextUtils.isEmpty(record.subTitle)) {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record.subTitle
        } else {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record.resName
        }
    }
}
