/*
 * Binds Pages records into rows using the same live_djw_adapter layout and view ids as
 * LiveDjwAdapter, so both lists look alike. The two adapters read different fields: posterpath for
 * the image, and subtitle or else title for the text.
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
import com.elritia.cc.phone.bean.Pages
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveHxAdapter(list: MutableList<Pages>) : BaseRecycleAdapt<Pages>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_djw_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: Pages) = holder.run {
        BitmapHelp.displayImage(
            record?.posterpath,
            containerView!!.findViewById<RatioImageView>(R.id.zbkc_image),
            R.drawable.place_holder,
            true,
            5.dp2px()
        )
        // A null or zero-length subtitle picks title, and either way the label is overwritten,
        // which matters because row views are reused across positions.
        if (!TextUtils.isEmpty(record?.subtitle)) {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record?.subtitle
        } else {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record?.title
        }
    }
}
