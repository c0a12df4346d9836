/*
 * Provides a single row holding an auto-playing banner of LiveBannerBean slides. The outer
 * bindView sizes the row, styles the indicators and connects the banner view to bannerAdapter.
 * bannerAdapter is built once over dataList, so filling dataList and rebinding updates the slides.
 * Tapping a slide opens a web view built from that bean's fields.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.LiveBannerBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.SingleLineAdapt
import com.mx.welronia.base.BaseSimpleAdapt
import com.mx.welronia.recycleview.MXBannerView

/**
 * 社群直播 - 轮播图
 */
class LiveBannerAdapter : SingleLineAdapt() {

    /**
     * Shared with bannerAdapter. It must be declared first because properties initialize in order
     * and bannerAdapter reads it in its constructor.
     */
    val dataList = ArrayList<LiveBannerBean>()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_banner_item, parent, false)
    }

    override fun bindView(itemView: View) {
        // Gives a 16:9 row from the screen width using integer division; for example, 1080 px
        // gives 1080 * 9 / 16 = 607.
        itemView.layoutParams?.height = MyApp.screenWidth * 9 / 16
        itemView.findViewById<MXBannerView>(R.id.mxBannerView)
            .setIndicateGravity({
                it.setBackgroundResource(R.drawable.bg_banner_item)
                (it.layoutParams as RadioGroup.LayoutParams).apply {
                    width = dp2px(10)
                    height = dp2px(2)
                    leftMargin = dp2px(5)
                }
            }, Gravity.BOTTOM or Gravity.RIGHT, dp2px(10))
        itemView.findViewById<MXBannerView>(R.id.mxBannerView).setAdapt(bannerAdapter)
        itemView.findViewById<MXBannerView>(R.id.mxBannerView).startAutoPlay(5)
        // A slide whose logicSourceId is null does nothing when tapped.
        bannerAdapter.setItemClick { v, data ->
            data.logicSourceId?.let {
                JumpUtil.startWebViewActivity(
                    itemView.context,
                    data.resType,
                    it,
                    data.detailId,
                    publishAppUrl = data.publishAppUrl
                )
            }
        }
    }

    val bannerAdapter =
        object : BaseSimpleAdapt<LiveBannerBean>(dataList) {
            override fun createItem(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): View {
                return LayoutInflater.from(parent.context).inflate(R.layout.layout_banner_tag_item, parent, false)
            }

            override fun bindView(position: Int, itemView: View, data: LiveBannerBean) {
                BitmapHelp.displayImage(
                    data.poster,
                    itemView.findViewById<RatioImageView>(R.id.iv_banner_image),
                    R.drawable.place_holder,
                    true, 10
                )
                // Only beans of this resource type show a state label. A state other than 0, 1 or
                // 2 leaves the label visible but empty.
                if (data.resType.equals("DIC_RESOURCE_TYPE_8")) {
                    itemView.findViewById<TextView>(R.id.tv_banner_state).setVisible()
                    itemView.findViewById<TextView>(R.id.tv_banner_state).text =
                        when (data.state) {
                            0 -> "直播回看"
                            1 -> "直播中"
                            2 -> "直播预告"
                            else -> ""
                        }
                } else {
                    itemView.findViewById<TextView>(R.id.tv_banner_state).setGone()
                }
            }
        }
}
