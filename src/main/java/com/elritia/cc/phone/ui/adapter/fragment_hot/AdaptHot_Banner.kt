/*
 * Binds a single row holding an image carousel over a list of beans. Each bind sizes the carousel
 * to the screen and sets a rectangle indicator. It then installs a fresh image adapter over the
 * same datas list, and that adapter's image loader also wires taps to the inherited itemClickCall
 * callback.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.blankj.utilcode.util.ScreenUtils
import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.ui.adapter.ImageBannerAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

import kotlinx.android.extensions.LayoutContainer

class AdaptHot_Banner(val datas: MutableList<Home_HomeBean>): SingleDelegateAdapter() {

    override fun createItem(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.layout_home_read_banner_item, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer) {
        // Full screen width with a 16:9 aspect ratio
        val w = ScreenUtils.getScreenWidth()
        holder.containerView!!.findViewById<Banner<Home_HomeBean, ImageBannerAdapter<Home_HomeBean>>>(R.id.banner).layoutParams.width = w
        // This uses integer math: on a 1080-pixel-wide screen, 9 * 1080 / 16 = 9720 / 16 = 607,
        // with the fraction dropped.
        holder.containerView!!.findViewById<Banner<Home_HomeBean, ImageBannerAdapter<Home_HomeBean>>>(R.id.banner).layoutParams.height = 9* w / 16
        // requestLayout is needed so the changed width and height are measured again.
        holder.containerView!!.findViewById<Banner<Home_HomeBean, ImageBannerAdapter<Home_HomeBean>>>(R.id.banner).requestLayout()

        holder.containerView!!.findViewById<Banner<Home_HomeBean, ImageBannerAdapter<Home_HomeBean>>>(R.id.banner).apply {
            setIndicator(RectangleIndicator(holder.containerView!!.context))
            setIndicatorGravity(2)
        }
        holder.containerView?.setOnClickListener {
        }

        holder.containerView!!.findViewById<Banner<Home_HomeBean, ImageBannerAdapter<Home_HomeBean>>>(R.id.banner).setAdapter(ImageBannerAdapter(datas) { data: Home_HomeBean, view: ImageView ->
            BitmapHelp.displayImage(data.poster, view, R.drawable.place_holder, true, 10)
            view.setOnClickListener {
                // The position passed is always 0, whichever slide was tapped, so callers must
                // rely on the bean to tell slides apart.
                itemClickCall?.invoke(0, data)
            }
        })
    }
}
