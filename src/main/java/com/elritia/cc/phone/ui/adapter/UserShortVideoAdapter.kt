/*
 * Binds short-video entries into a three-column grid of fixed-size cells, each showing a cover
 * image and a like count. Cell size is set once per holder at creation, so convert only fills the
 * text and loads the image.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ShortVideo

class UserShortVideoAdapter :
    BaseQuickAdapter<ShortVideo, BaseViewHolder>(R.layout.layout_user_short_video_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(parent, viewType)
        // This fits three cells across after 40dp of total spacing. On a 1080px screen at density
        // 3 that is (1080 - 120) / 3 = 320px wide, and integer math makes the height 320 * 5 / 3 =
        // 533px.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40f)) / 3
        onCreateViewHolder.itemView.layoutParams.width = width
        onCreateViewHolder.itemView.layoutParams.height = width*5/3
        onCreateViewHolder.itemView.requestLayout()
        return onCreateViewHolder
    }
    override fun convert(helper: BaseViewHolder, item: ShortVideo) {
        with(helper.itemView) {
            // A null like count is shown as "0".
            findViewById<TextView>(R.id.tv_view_count).text = item.likeCount?:"0"
            Glide.with(helper.itemView).load(item.videoImgUrl).placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(findViewById<ImageView>(R.id.iv_short_video))
        }

    }

}
