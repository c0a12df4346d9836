/*
 * Shows Recommend items as cards sized from the screen width. The size is set once per holder at
 * creation, and each bind fills the poster, title, lecturer and publish date. The list type is
 * Any, so an item that is not a Recommend binds nothing and keeps whatever a recycled holder last
 * showed.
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
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.util.toDate
import com.welberel.library_base.util.toTime
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend

class TalentClassAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_home_activity_notice) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // This is half of the screen width left after 50dp of margins. For example, a 1080px
        // screen where 50dp is 150px gives 465px.
        val imgWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f)) / 2
        holder.itemView.findViewById<ImageView>(R.id.iv_activity_img).run {
            this.layoutParams.apply {
                width = imgWidth
                // The height keeps a 320:221 ratio using integer division, so a width of 465px
                // gives 465*221/320 = 321px.
                height = imgWidth * 221 / 320
            }
        }
        holder.itemView.findViewById<ImageView>(R.id.iv_activity_img).requestLayout()
        holder.itemView.layoutParams.width = imgWidth
        holder.itemView.requestLayout()
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is Recommend) {
            holder.itemView.findViewById<ImageView>(R.id.iv_activity_img).run {
                Glide.with(holder.itemView)
                    .load(item.poster)
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(this)
            }
            holder.itemView.findViewById<TextView>(R.id.tv_activity_title).run {
                text = item.name
            }
            holder.itemView.findViewById<TextView>(R.id.tv_activity_info).run {
                text = "讲师：${item.userName}"
            }
            holder.itemView.findViewById<TextView>(R.id.tv_activity_state).run {
                // The label is made visible on each bind. A null publishTime, or a null result
                // from toDate, leaves it empty.
                setVisible()
                text = item.publishTime?.toDate()?.toTime("MM-dd") ?: ""
            }
        }
    }
}
