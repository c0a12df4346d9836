/*
 * Shows one poster per RecommendVod in an image cell whose width is fixed when the holder is
 * created.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RecommendVod

class RecVodAdapter : BaseQuickAdapter<RecommendVod, BaseViewHolder>(
    R.layout.layout_vod_rec_item
) {
    /**
     * Only the image is sized, not the whole item, to four ninths of the screen width less 20 dp.
     * For example, a 1080 px screen at density 3 gives (1080 - 60) * 4 / 9 = 453 px.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        baseViewHolder.itemView.findViewById<RatioImageView>(R.id.iv_rec_img).layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)) * 4 / 9
        baseViewHolder.itemView.findViewById<RatioImageView>(R.id.iv_rec_img).requestLayout()
        return baseViewHolder
    }

    /**
     * posterUrl is handed to Glide unchanged, with no prefix added to relative paths, and the
     * placeholder shows until the load finishes.
     */
    override fun convert(holder: BaseViewHolder, item: RecommendVod) {
        Glide.with(holder.itemView)
            .load(item.posterUrl)
            .placeholder(R.drawable.place_holder)
            .into(holder.itemView.findViewById(R.id.iv_rec_img) as RatioImageView)
    }
}
