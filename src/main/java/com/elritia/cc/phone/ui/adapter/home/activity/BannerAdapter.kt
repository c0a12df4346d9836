/*
 * Renders one banner carousel row. bindView sizes the Banner view from the screen width, feeds it
 * the shared datas list through an ImageBannerAdapter, and attaches a page listener and a click
 * listener. The title text under the banner follows the selected page. A click on a BannerBean
 * opens a web view through JumpUtil with that bean's fields. datas is read when bindView runs and
 * again on each page selection, so its contents decide both the starting page and the titles.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.BannerBean
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener

class BannerAdapter : SingleLineAdapt() {
    val datas = ArrayList<BannerBean>()
    /**
     * Captured once when the adapter is created and used as the banner's width in bindView.
     */
    val width = ScreenUtils.getScreenWidth()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_activity_banner_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<Banner<*, *>>(R.id.banner)?.apply {
            // The height is 9/16 of the screen width minus 40dp, while the width stays the full
            // screen width. For a width of 1080 and a 40.dp2px() of 120, the height is 960 * 9 /
            // 16 = 540.
            val withoutPadding = this@BannerAdapter.width - 40.dp2px()
            layoutParams?.width = this@BannerAdapter.width
            layoutParams?.height = withoutPadding * 9 / 16
            requestLayout()
            setBannerGalleryEffect(20, 20, 10)
        }
        itemView.findViewById<Banner<BannerBean, ImageBannerAdapter<BannerBean>>>(R.id.banner).apply {
            setAdapter(ImageBannerAdapter(datas) { data, view ->
                BitmapHelp.displayImage(
                    data.poster,
                    view,
                    R.drawable.place_holder,
                    true,
                    10
                )
            })
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    val size = datas.size
                    // The page position is reduced modulo the list size to index datas, so with
                    // three items position 4 shows the name of datas[1].
                    datas.getOrNull(position % size)?.apply {
                        itemView.findViewById<TextView>(R.id.tv_title).text = name
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            setCurrentItem(datas.size)
        }

        // The banner is looked up again as Banner<Any, *> so the listener accepts any data, and
        // only clicks on a BannerBean trigger a jump.
        itemView.findViewById<Banner<Any, *>>(R.id.banner).apply {
            setOnBannerListener(object : OnBannerListener<Any> {
                override fun OnBannerClick(data: Any?, position: Int) {
                    if (data is BannerBean) {
                        JumpUtil.startWebViewActivity(
                            itemView.context,
                            data.resType,
                            data.logicSourceId,
                            data.detailId,
                            null,
                            data.publishAppUrl
                        )
                    }
                }
            })
        }
    }

}
