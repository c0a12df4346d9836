/*
 * Binds each clip bean to a grid item, loading its poster into a stretched image and setting its
 * title text.
 */
package com.elritia.cc.phone.ui.adapter.live

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveDetailClipBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.synthetic.main.item_live_detail_clip.view.*

class LiveDetailClipAdapter :
    BaseQuickAdapter<LiveDetailClipBean, BaseViewHolder>(R.layout.item_live_detail_clip) {
    override fun convert(holder: BaseViewHolder, item: LiveDetailClipBean) {

        val rootView = holder.itemView
        // FIT_XY stretches the poster to the view's bounds without keeping its aspect ratio.
        rootView.iv_poster.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            item.posterpath,
            rootView.iv_poster,
            R.drawable.place_holder, false, 10
        )
        rootView.tv_title.text = item.title

    }
}
