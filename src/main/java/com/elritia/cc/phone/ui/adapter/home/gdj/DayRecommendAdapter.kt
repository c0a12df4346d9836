/*
 * Renders one row with a gallery-style Banner of recommended GDJBean entries from mList and opens
 * a resource detail page for the tapped entry. The gallery effect is sized from the screen width
 * before the adapter over mList and the click listener are attached.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.listener.OnBannerListener

class DayRecommendAdapter : SingleLineAdapt() {
    val mList = arrayListOf<GDJBean>()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_gdj_tuijian, parent, false)

    override fun bindView(itemView: View) {
        // The side width is a fixed fraction of the screen width, converted to dp. A 1080 px
        // screen gives 300 px, which is 100 dp at density 3.
        val h = SizeUtils.px2dp(ScreenUtils.getScreenWidth() / 3.6f)

        // The same value is passed for both side widths.
        itemView.findViewById<Banner<*, *>>(R.id.tj_banner)?.setBannerGalleryEffect(h, h, 10)

        val adapter = GdjTuiJianAdapter(mList)
        itemView.findViewById<Banner<GDJBean, BannerAdapter<GDJBean, *>>>(R.id.tj_banner)?.setAdapter(adapter)
        itemView.findViewById<Banner<GDJBean, *>>(R.id.tj_banner)?.setOnBannerListener(object : OnBannerListener<GDJBean> {
            override fun OnBannerClick(data: GDJBean?, position: Int) {
                // A position outside mList or a null resId drops the tap.
                val resId = mList.getOrNull(position)?.resId ?: return
                WebViewActivity.startWebViewActivity(
                    itemView.context,
                    HttpUrls.GDJH5Url + "#/ResourcesDetail?id=${resId}",
                    "赶大集"
                )
            }
        })
    }
}
