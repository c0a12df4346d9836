/*
 * Shows a single banner row whose pages come from bannerData. Each bind gives the banner a new
 * image adapter over that list and a click listener that opens the tapped Recommend in a web view.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.layout_home_read_banner_item.view.*

class BannerAdapt : SingleLineAdapt() {

    // Callers fill this list; it is passed to the banner adapter each time the row binds.
    val bannerData = ArrayList<Recommend>()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_read_banner_item, parent, false)
    }

    override fun bindView(itemView: View) {
        // Each page loads data.poster into its view, with place_holder shown while loading.
        itemView.findViewById<Banner<Recommend, ImageBannerAdapter<Recommend>>>(R.id.banner).setAdapter(ImageBannerAdapter(bannerData) { data, view ->
            BitmapHelp.displayImage(data.poster, view, R.drawable.place_holder, true, 10)
        })
        itemView.banner.setOnBannerListener { data, position ->
            if (data is Recommend) {
                JumpUtil.startWebViewActivity(itemView.context, data.resType, data.logicSourceId, data.detailId, publishAppUrl = data.publishAppUrl)
            }
        }
    }
}
