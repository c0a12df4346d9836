/*
 * Binds each SpecialApply to a home application row: Glide loads appImgUrl with a placeholder and
 * center crop, and two text views show the name and the prefixed description. collectFlag sets
 * both the favourite label and its icon.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.SpecialApply

class SpecialApplyAdapter :
    BaseQuickAdapter<SpecialApply, BaseViewHolder>(R.layout.layout_home_special_apply_item) {
    override fun convert(holder: BaseViewHolder, item: SpecialApply) {
        holder.itemView.findViewById<RatioImageView>(R.id.iv_apply_img).run {
            Glide.with(holder.itemView)
                .load(item.appImgUrl)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(this)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_apply_name).run {
            text = item.appName
        }
        holder.itemView.findViewById<TextView>(R.id.tv_apply_des).run {
            text = "简介：${item.appDesc}"
        }
        // Only a collectFlag of exactly 0 counts as not collected; any other value, negatives
        // included, picks the collected label here and the filled icon below, so text and icon
        // always agree.
        holder.itemView.findViewById<TextView>(R.id.tv_apply_fav).run {
            text = if (item.collectFlag == 0) "收藏" else "已收藏"
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_apply_fav).run {
            setImageResource(if (item.collectFlag == 0) R.mipmap.icon_fav_no else R.mipmap.icon_fav)
        }
    }
}
