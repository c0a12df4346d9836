/*
 * Binds GDJBean entries to poster-only display cards, and resizes each card on every bind rather
 * than once per view holder.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

class GdjDisplayAdapter: BaseQuickAdapter<GDJBean, BaseViewHolder>(R.layout.layout_gdj_display_item) {

    override fun convert(holder: BaseViewHolder, item: GDJBean) {
        // Width is four fifths of the screen after a 20dp margin, for example (1080 - 60) * 4 / 5
        // = 816px at density 3. requestLayout makes the new width take effect on reused views.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f))  * 4 / 5
        holder.itemView.layoutParams.width = width
        holder.itemView.requestLayout()
        val imgUrl = item.appPosterUrl
        BitmapHelp.displayImage(imgUrl, holder.itemView.findViewById<RatioImageView>(R.id.iv_img), R.drawable.place_holder, true, dp2px(10))
    }




}
