/*
 * Fills short-video tiles in two styles, chosen by layout position rather than by the item's data.
 * Position 0 shows the local tile, with a red-highlighted total count and the cover image. Every
 * other position shows a video tile with its like count, a review-status badge and a visibility
 * icon. Each bind also installs a click handler that passes the clicked position and item to the
 * itemClickListener callback, which the owner assigns.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ShortVideo

class MyShortVideoAdapter : BaseQuickAdapter<ShortVideo, BaseViewHolder>(R.layout.layout_my_short_video_item) {
    /**
     * While this is null, clicks on rows do nothing.
     */
    var itemClickListener: ((position: Int, item: ShortVideo) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: ShortVideo) {
        // Each branch sets the visibility of every view the other branch shows. Without this, a
        // ViewHolder recycled from position 0 would keep the local views, and the reverse.
        if (holder.layoutPosition == 0) {
            holder.itemView.findViewById<RatioImageView>(R.id.iv_local).visibility = View.VISIBLE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_local_num).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.tv_view_count).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_status).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_type).visibility = View.GONE
            // totalPraise is wrapped in a red font tag and followed by a fixed suffix. For
            // example, totalPraise 5 renders the 5 in red before the suffix text.
            val fromHtml = Html.fromHtml(String.format("<font color=\"#ff0000\">%s</font>个作品", "${item.totalPraise}"))
            holder.setText(R.id.tv_num, fromHtml)
            // place_holder serves as both the loading image and the error image.
            val builder = Glide.with(holder.itemView).load(item.videoImgUrl).placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
            builder.into(holder.itemView.findViewById<RatioImageView>(R.id.iv_short_video)!!)
        } else {
            holder.itemView.findViewById<RatioImageView>(R.id.iv_local).visibility = View.GONE
            holder.itemView.findViewById<LinearLayout>(R.id.ll_local_num).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_view_count).visibility = View.VISIBLE
            // likeCount is shown as plain text with no formatting.
            holder.setText(R.id.tv_view_count, "${item.likeCount}")
            // This request is tied to the image view instead of itemView. Either way, the load
            // follows the lifecycle of the view's host.
            val builder = Glide.with(holder.itemView.findViewById<RatioImageView>(R.id.iv_short_video)!!).load(item.videoImgUrl)
                .placeholder(R.drawable.place_holder).error(R.drawable.place_holder)
            builder.into(holder.itemView.findViewById<RatioImageView>(R.id.iv_short_video)!!)
            // A badge appears only for DIC_RESOURCE_STATUS_2 (gray background) and
            // DIC_RESOURCE_STATUS_8 (yellow background). Any other status hides it.
            when (item.videoStatus) {
                "DIC_RESOURCE_STATUS_2" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_type).background = holder.itemView.findViewById<TextView>(R.id.tv_type)
                        .context.resources.getDrawable(R.drawable.shape_fillet_gray)
                    holder.setText(R.id.tv_type, "审核中")
                }
                "DIC_RESOURCE_STATUS_8" -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_type).visibility = View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tv_type).background = holder.itemView.findViewById<TextView>(R.id.tv_type)
                        .context.resources.getDrawable(R.drawable.shape_fillet_yellow)
                    holder.setText(R.id.tv_type, "审核不通过")
                }
                else -> {
                    holder.itemView.findViewById<TextView>(R.id.tv_type).visibility = View.GONE
                }
            }
            // A null or empty showType hides the icon. TYPE_0 shows the private icon and TYPE_2
            // the friends icon. Any other value hides the icon too.
            if (!TextUtils.isEmpty(item.showType)) {
                when (item.showType) {
                    "DIC_UGC_SHORT_VIDEO_SHOW_TYPE_0" -> {
                        holder.itemView.findViewById<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_status).setImageDrawable(
                            holder.itemView.findViewById<ImageView>(R.id.iv_status)
                                .context.resources.getDrawable(R.mipmap.icon_private_video)
                        )
                    }
                    "DIC_UGC_SHORT_VIDEO_SHOW_TYPE_2" -> {
                        holder.itemView.findViewById<ImageView>(R.id.iv_status).visibility = View.VISIBLE
                        holder.itemView.findViewById<ImageView>(R.id.iv_status).setImageDrawable(
                            holder.itemView.findViewById<ImageView>(R.id.iv_status)
                                .context.resources.getDrawable(R.mipmap.icon_friends)
                        )
                    }
                    else -> {
                        holder.itemView.findViewById<ImageView>(R.id.iv_status).visibility = View.GONE
                    }
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.iv_status).visibility = View.GONE
            }

        }
        // The handler is replaced on every bind and captures the bound item. The position is read
        // from holder.layoutPosition only when the click happens, so it reflects the row's
        // position at that moment.
        holder.itemView.setOnClickListener {
                itemClickListener?.invoke(holder.layoutPosition, item)

        }
    }
}
