/*
 * Shows venue media as cards with a title and a poster, each card sized to half the screen width
 * once 24dp is taken off. The width is set once when a holder is created, while convert fills in
 * text and image on every bind.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VenueMedia

/**
 * 场馆视频点播适配器
 */
class VenueVodAdapter(dataList: MutableList<VenueMedia>) :
    BaseQuickAdapter<VenueMedia, BaseViewHolder>(R.layout.layout_home_av_space_item, dataList) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Integer division: for example a 1080px wide screen at 3x density gives (1080 - 72) / 2 =
        // 504px per card.
        holder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)) / 2
        holder.itemView.requestLayout()
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: VenueMedia) {
        holder.itemView.findViewById<TextView>(R.id.tv_av_space_title).text =
            item.resName
        Glide.with(holder.itemView).load(item.mediaPoster).placeholder(R.drawable.place_holder)
            .centerCrop()
            .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_av_space))
    }
}
