/*
 * Renders one full-width carousel row of recommended items. The row is sized from the screen
 * width, then the carousel is filled from bannerData with each item's poster and rounded corners.
 * A tap on a slide opens a web page chosen from that item's fields through JumpUtil. bannerData
 * must be filled before the row binds, because the carousel adapter is built from it at bind time.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class BannerAdapter : SingleLineAdapt() {
    var bannerData = ArrayList<Recommend>()
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_talent_banner_item, parent, false)
    }

    override fun bindView(itemView: View) {

        val screenWidth = ScreenUtils.getScreenWidth()

        itemView.findViewById<View>(R.id.banner).layoutParams.width = screenWidth
        // Height keeps a 16:9 ratio to the width: on a 1080 px screen that is 1080 * 9 / 16 = 607
        // px, with integer division dropping the fraction.
        itemView.findViewById<View>(R.id.banner).layoutParams.height = screenWidth * 9 / 16
        itemView.findViewById<View>(R.id.banner).requestLayout()

        itemView.findViewById<Banner<Recommend, ImageBannerAdapter<Recommend>>>(R.id.banner)
            .setIndicator(RectangleIndicator(itemView.context), false)
            .setBannerGalleryEffect(20, 20, 10)
            .setAdapter(ImageBannerAdapter(bannerData) { data, view ->
                BitmapHelp.displayImage(data.poster, view, R.drawable.place_holder, false, 10)
            }).setOnBannerListener(object : OnBannerListener<Recommend> {
                // A null item fails the cast, so nothing is opened for it.
                override fun OnBannerClick(data: Recommend?, position: Int) {
                    (data as? Recommend)?.let {
                        JumpUtil.startWebViewActivity(
                            itemView.context,
                            it.resType,
                            it.logicSourceId,
                            it.detailId,
                            publishAppUrl = it.publishAppUrl
                        )
                    }
                }
            })
    }

}
