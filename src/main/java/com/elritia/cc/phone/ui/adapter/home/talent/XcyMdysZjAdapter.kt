/*
 * Binds each XcyMdysZjBean into a live_dfts_zj_adapter row. createItem inflates the row, and
 * bindView sets its poster image, title and visit-count text.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.XcyMdysZjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

/**
* 美丹艺术直播专家Adapter
 */
class XcyMdysZjAdapter(list: List<XcyMdysZjBean>) : BaseRecycleAdapt<XcyMdysZjBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.live_dfts_zj_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: XcyMdysZjBean) {
        // The poster goes into zbkc_image with place_holder as the fallback drawable.
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<RatioImageView>(R.id.zbkc_image),
            R.drawable.place_holder,
            true,
            dp2px(5)
        )
        // TextUtils.isEmpty is true for both null and "", so a missing subtitle falls back to
        // res_name for the title.
        if (!TextUtils.isEmpty(record.subtitle)) {
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_title).text =
                record.subtitle
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.zbkc_title).text =
                record.res_name
        }
        // visitNumStr is shown exactly as received, with no formatting here.
        holder.containerView!!.findViewById<TextView>(R.id.xcy_zbkc_access).text =
            record.visitNumStr
    }
}
