/*
 * Glide bitmap target that builds a Palette from each loaded banner image and posts its light
 * vibrant colour on the home_home_color bus.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.elritia.cc.phone.bean.Home_Home_Color
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Banner 颜色回调
 */
internal class HomeBannerColorTarget : SimpleTarget<Bitmap?>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        Palette.from(resource).generate { palette ->
            if (palette != null) {
                // The swatch may be absent, so the posted colour can be null.
                LiveEventBus.get<Any>("home_home_color")
                    .post(Home_Home_Color(palette.lightVibrantSwatch?.rgb))
            }
        }
    }
}
