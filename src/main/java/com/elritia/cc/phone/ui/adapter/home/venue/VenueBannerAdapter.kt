/*
 * Shows a single row holding an image banner of Recommend items. Each bind sizes the banner to
 * 16:9 and builds a new ImageBannerAdapter over bannerData that loads each poster with rounded
 * corners. A click passes the item's type and ids to JumpUtil to open its page. bannerData must be
 * filled before the row is bound.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class VenueBannerAdapter : SingleLineAdapt() {
    /**
     * Read only in bindView, so changes show up only on the next bind.
     */
    var bannerData = ArrayList<Recommend>()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        var mView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_read_banner_item, parent, false)
        return mView
    }

    override fun bindView(itemView: View) {
        // Example: on a 1080px screen at density 3, 20dp is 60px, so the width is 1020. The height
        // is 1020 * 9 / 16 = 573, with integer division dropping the fraction.
        val screenWidth = ScreenUtils.getScreenWidth()
        val banner = itemView.findViewById<Banner<Recommend, BannerAdapter<Recommend, *>>>(R.id.banner).apply {
            layoutParams.width = screenWidth - 20.dp2px()
            layoutParams.height = (screenWidth - 20.dp2px()) * 9 / 16
            setIndicator(RectangleIndicator(itemView.context))
            setIndicatorGravity(2)
        }

        // A new adapter over the current bannerData is built on every bind and replaces the one
        // set before.
        val hAdapter = ImageBannerAdapter(bannerData) { data, view ->
            BitmapHelp.displayImage(data.poster, view, R.drawable.place_holder, false, 10)
        }

        banner.apply {
            setAdapter(hAdapter)
            setOnBannerListener(object : OnBannerListener<Recommend> {
                override fun OnBannerClick(data: Recommend?, position: Int) {
                    // The click data is nullable, so this check skips null items and smart-casts
                    // the rest for the jump call.
                    if (data is Recommend) {
                        JumpUtil.startWebViewActivity(
                            itemView.context,
                            data.resType, data.logicSourceId, data.detailId, publishAppUrl = data.publishAppUrl
                        )
                    }
                }
            })
        }
    }
}
