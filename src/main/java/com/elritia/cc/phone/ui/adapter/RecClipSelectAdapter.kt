/*
 * Shows a title and a poster for each RecClipSelect, using the placeholder drawable when no poster
 * is set.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RecClipSelect

class RecClipSelectAdapter : BaseQuickAdapter<RecClipSelect, BaseViewHolder>(
    R.layout.layout_vod_recommend_item
) {

    override fun convert(holder: BaseViewHolder, item: RecClipSelect) {
        holder.setText(R.id.tv_title, item.res_name)
        // An empty poster sets the placeholder directly, without starting a Glide load.
        if (TextUtils.isEmpty(item.poster)) {
            holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img)
                .setImageResource(R.drawable.place_holder)
        } else {
            Glide.with(holder.itemView)
                .load(
                    // Relative poster paths are resolved against the storage bucket
                    if (item.poster.startsWith("http://") || item.poster.startsWith("https://")) item.poster else "http://media-bucket.example/" + item.poster
                )
                .placeholder(R.drawable.place_holder)
                .into(holder.itemView.findViewById(R.id.iv_vod_img) as RatioImageView)
        }
    }
}
