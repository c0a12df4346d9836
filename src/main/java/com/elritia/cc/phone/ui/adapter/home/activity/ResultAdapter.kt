/*
 * Binds notice beans to fixed-size cards, with two cards fitting across the screen width after
 * 50dp of spacing. Card and image sizes are set once per view holder when it is created. convert
 * fills in the image, title and venue line for each item.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.NoticeBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

class ResultAdapter : BaseQuickAdapter<NoticeBean, BaseViewHolder>(R.layout.layout_home_activity_notice) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)

        // For example, a 1080 px screen at 3x density gives 50dp = 150 px, so (1080 - 150) / 2 =
        // 465 px per card.
        val contentWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 2
        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_activity_img).layoutParams.width =
            contentWidth
        // This keeps a 320:221 aspect ratio using integer maths, so 465 * 221 / 320 = 321 px.
        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_activity_img).layoutParams.height =
            contentWidth*221/320
        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_activity_img).requestLayout()
        baseViewHolder.itemView.layoutParams.width = contentWidth
        baseViewHolder.itemView.requestLayout()

        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: NoticeBean) {
        val iv_activity_img = holder.itemView.findViewById<ImageView>(R.id.iv_activity_img)
        // FIT_XY stretches the picture to fill the fixed box, ignoring its own aspect ratio.
        iv_activity_img.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            item.file_root,
            holder.itemView.findViewById(R.id.iv_activity_img),
            R.drawable.place_holder,
            false,
            dp2px(8)
        )
        holder.itemView.findViewById<TextView>(R.id.tv_activity_title).text = item.special_name

        // A null or empty venue hides the line. The else branch shows it again, because a recycled
        // holder may have been hidden.
        if (item.venueName.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tv_activity_info).setGone()
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_activity_info).text = item.venueName
            holder.itemView.findViewById<TextView>(R.id.tv_activity_info).setVisible()
        }
    }

}
