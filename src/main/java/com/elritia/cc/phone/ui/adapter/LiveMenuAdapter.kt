/*
 * Shows each LiveMenu as an image loaded from app_img_path, with its category_name as the label.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveMenu

class LiveMenuAdapter : BaseQuickAdapter<LiveMenu, BaseViewHolder>(R.layout.layout_share_live_menu_item) {
    override fun convert(holder: BaseViewHolder, item: LiveMenu) {
        val imageView = holder.getView<ImageView>(R.id.iv_live_menu)
        // The Glide request is bound to the ImageView, so loading into a recycled row replaces
        // that view's earlier request.
        Glide.with(imageView)
            .load(item.app_img_path)
            .placeholder(R.drawable.place_holder)
            .into(imageView)
        holder.setText(R.id.tv_live_menu, item.category_name)
    }
}
