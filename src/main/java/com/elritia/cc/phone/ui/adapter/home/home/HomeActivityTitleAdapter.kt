/*
 * Shows ActivityTitleBean items as a background image with a title. The image is sized as a fixed
 * fraction of the screen width, and that width is read once when the adapter is created.
 */
package com.elritia.cc.phone.ui.adapter.home.home

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.ActivityTitleBean
import kotlinx.android.synthetic.main.item_home_home_activity_title.view.*

class HomeActivityTitleAdapter :
    BaseQuickAdapter<ActivityTitleBean, BaseViewHolder>(R.layout.item_home_home_activity_title) {

    var screenWidth = ScreenUtils.getScreenWidth()

    override fun convert(holder: BaseViewHolder, item: ActivityTitleBean) {
        holder.itemView.iv_bg.apply {
            // Width is 276/800 and height is 181/800 of the screen width, multiplied before
            // dividing. On a 1080 px screen that gives 372 by 244 px.
            layoutParams.width = (276 * screenWidth / 800)
            layoutParams.height = (181 * screenWidth / 800)
        }
        holder.itemView.iv_bg.setImageResource(item.imageRes)
        holder.itemView.tv_title.text = item.title
    }
}
