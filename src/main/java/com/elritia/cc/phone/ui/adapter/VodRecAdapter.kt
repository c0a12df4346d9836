/*
 * Binds recommended on-demand items to a card with a subtitle, a poster and up to two label tags,
 * and opens the detail screen for the item's ResID on tap. The label string is split on commas,
 * and the first two parts fill the tags in the same way as in the venue list.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RecVod
import com.elritia.cc.phone.ui.activity.VodDetailActivity

/**
 * 点播推荐列表
 */
class VodRecAdapter :
    BaseQuickAdapter<RecVod, BaseViewHolder>(R.layout.layout_vod_recommend_item) {
    override fun convert(holder: BaseViewHolder, item: RecVod) {
        // The title comes from subtitle here, not from resName as in the venue lists.
        holder.itemView.findViewById<TextView>(R.id.tv_vod_title).text = item.subtitle
        // The placeholder is shown until the poster loads, and the loaded image is center-cropped
        // into the ratio view.
        Glide.with(holder.itemView).load(item.poster).placeholder(R.drawable.place_holder)
            .centerCrop()
            .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_vod_img))
        // The debounce means a quick double tap opens the detail screen only once. ResID is passed
        // as a string.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            VodDetailActivity.startVodDetailActivity(
                it.context,
                item.ResID.toString()
            )
        }

        // Every branch sets the tag views' visibility, since a recycled holder may still carry
        // tags from the item it showed before.
        if (item.labelName.isNullOrEmpty()) {
            holder.itemView.findViewById<LinearLayout>(R.id.layout_flag).isVisible = false
        } else {
            val flagList = item.labelName?.split(",") ?: emptyList()
            if (flagList.isEmpty()) holder.itemView.findViewById<LinearLayout>(R.id.layout_flag).isVisible =
                false
            else {
                holder.itemView.findViewById<LinearLayout>(R.id.layout_flag).isVisible = true
                // With "a,b,c", flag1 shows "a" and flag2 shows "b"; anything after the second
                // comma is dropped.
                if (flagList.size >= 2) {
                    holder.itemView.findViewById<TextView>(R.id.flag1).isVisible = true
                    holder.itemView.findViewById<TextView>(R.id.flag1).text = flagList[0]
                    holder.itemView.findViewById<TextView>(R.id.flag2).isVisible = true
                    holder.itemView.findViewById<TextView>(R.id.flag2).text = flagList[1]
                } else {
                    // One label, for example "a", fills flag1 and hides flag2.
                    holder.itemView.findViewById<TextView>(R.id.flag2).isVisible = false
                    holder.itemView.findViewById<TextView>(R.id.flag1).isVisible = true
                    holder.itemView.findViewById<TextView>(R.id.flag1).text = flagList[0]
                }
            }
        }
    }
}
