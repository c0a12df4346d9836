/*
 * Builds the half-width cards for the activity and notice list. When a holder is created, it sizes
 * the card and its image to half the screen width minus 50dp, and keeps the image at a 320:221
 * ratio. When a row is bound, only ActivityBean items are filled in: Glide loads the image, and
 * the title and category text are set. Items of any other type leave the recycled row showing
 * whatever it showed before.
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
import com.elritia.cc.phone.bean.ActivityBean

/**
 * 活动、公告
 */
class ActivityNoticeAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_home_activity_notice) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Sizing happens once per holder rather than on every bind, so recycled rows keep it. For
        // example, a 1080px screen at 3x density gives (1080 - 150) / 2 = 465px.
        val imgWidth    = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 2
        val layoutParam = holder.itemView.findViewById<ImageView>(R.id.iv_activity_img).layoutParams
        layoutParam.width = imgWidth
        // Integer maths rounds down: 465 * 221 / 320 = 102765 / 320 = 321px.
        layoutParam.height = imgWidth * 221 / 320

        holder.itemView.findViewById<ImageView>(R.id.iv_activity_img).requestLayout()

        // The whole card is given the image's width, so two cards plus 50dp of spacing fill the
        // screen width.
        holder.itemView.layoutParams.width = imgWidth
        holder.itemView.requestLayout()

        return holder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is ActivityBean) {
            Glide.with(holder.itemView)
                .load(item.file_root)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(holder.itemView.findViewById(R.id.iv_activity_img))

            holder.itemView.findViewById<TextView>(R.id.tv_activity_title).text = item.special_name
            holder.itemView.findViewById<TextView>(R.id.tv_activity_info).text = item.category_name
        }
    }
}
