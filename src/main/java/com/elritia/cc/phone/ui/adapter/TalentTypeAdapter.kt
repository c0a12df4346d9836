/*
 * Binds a mixed list of category tiles. An Int item is a drawable resource set straight on the
 * image. A CategoryBean loads appImg through Glide, without cropping, and fills the name.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.CategoryBean

class TalentTypeAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_talent_teacher_type_item) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // An Int item changes only the image, so the name view keeps its layout or recycled text.
        // Items of any other type bind nothing at all.
        if (item is Int) {
            holder.itemView.findViewById<RatioImageView>(R.id.iv_type_pic).run {
                setImageResource(item)
            }
        } else if (item is CategoryBean) {
            holder.itemView.findViewById<RatioImageView>(R.id.iv_type_pic).run {
                Glide.with(holder.itemView)
                    .load(item.appImg)
                    .placeholder(R.drawable.place_holder)
                    .into(this)
            }
            holder.itemView.findViewById<TextView>(R.id.tv_type_name).run {
                text = item.categoryName
            }
        }

    }
}
