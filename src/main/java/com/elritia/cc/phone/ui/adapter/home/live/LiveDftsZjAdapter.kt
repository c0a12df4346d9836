/*
 * Binds DftsZjBean records into live_dfts_zj_adapter rows with a poster image, a title and a
 * visit-count label. The title prefers subtitle and falls back to res_name.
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
import com.elritia.cc.phone.bean.home.live.DftsZjBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveDftsZjAdapter(list: MutableList<DftsZjBean>) : BaseRecycleAdapt<DftsZjBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_dfts_zj_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: DftsZjBean) = holder.run {
        // Same image call as the other live adapters here, but with 5 dp in pixels rather than 10
        // as the last argument.
        BitmapHelp.displayImage(
            record.poster,
            containerView!!.findViewById<RatioImageView>(R.id.zbkc_image),
            R.drawable.place_holder,
            true,
            5.dp2px()
        )
        // TextUtils.isEmpty treats null and zero-length subtitles alike, so either sends the title
        // to res_name, while a subtitle of one space still counts as present.
        if (!TextUtils.isEmpty(record?.subtitle)) {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record?.subtitle
        } else {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record?.res_name

        }
        // visitNumStr is shown exactly as given, and no formatting of the count happens here.
        containerView!!.findViewById<TextView>(R.id.xcy_zbkc_access).text=record?.visitNumStr
    }
}
