/*
 * Renders one row holding an image carousel of the GDJBean entries in mList and opens a web page
 * for the tapped entry. bindView first gives the Banner an image adapter over mList, then sets its
 * indicator and auto-scroll timing, then attaches a click listener that reads the same list by
 * position. Callers therefore need to fill mList before the row is bound.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter as YouthBannerAdapter
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class BannerAdapter : SingleLineAdapt() {
    /**
     * Backing list shared by the image adapter and the click handler, so carousel position N is
     * looked up as mList[N].
     */
    val mList = arrayListOf<GDJBean>()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_read_banner_item, parent, false)

    override fun bindView(itemView: View) {
        itemView.findViewById<Banner<GDJBean, YouthBannerAdapter<GDJBean, *>>>(R.id.banner)
            ?.setAdapter(ImageBannerAdapter(mList) { data, view ->
                BitmapHelp.displayImage(data.appPosterUrl, view, R.drawable.place_holder, true, 20)
            })
        itemView.findViewById<Banner<*, *>>(R.id.banner)
            ?.setIndicator(RectangleIndicator(itemView.context))
            ?.setIndicatorWidth(10, 30)
            ?.setLoopTime(6000L)
            ?.setIndicatorSelectedColor(Color.parseColor("#80202020"))
            ?.setIndicatorNormalColor(Color.parseColor("#80202020"))
        itemView.findViewById<Banner<GDJBean, *>>(R.id.banner)?.setOnBannerListener(object : OnBannerListener<GDJBean> {
            override fun OnBannerClick(data: GDJBean?, position: Int) {
                // An out-of-range position ignores the tap instead of throwing.
                val item = mList.getOrNull(position) ?: return
                // Entries with type 1 use the URL from JumpUtil.gdjWebUrl as given. Any other type
                // gets HttpUrls.GDJH5Url prefixed to that result.
                WebViewActivity.startWebViewActivity(
                    itemView.context,
                    JumpUtil.gdjWebUrl(item).let { if (item.type == 1) it else HttpUrls.GDJH5Url + it },
                    "赶大集",
                    showShare = false
                )
            }
        })
    }
}
