/*
 * Binds GDJBean entries to fixed-width cards that show a poster image and a title. The card width
 * is set once, when each view holder is created, so convert only loads the image and the text on
 * each bind.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

class GdjClassAdapter: BaseQuickAdapter<GDJBean, BaseViewHolder>(R.layout.layout_gdj_class_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Width is two fifths of the screen after a 30dp margin. Multiplying before dividing keeps
        // integer precision: a 1080px screen at density 3 gives (1080 - 90) * 2 / 5 = 396px.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f))  * 2 / 5
        holder.itemView.layoutParams.width = width
        holder.itemView.requestLayout()
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: GDJBean) {
        val imgUrl = item.appPosterUrl
        // The poster loads into the ratio image view with the placeholder drawable, true, and
        // dp2px(10) passed to BitmapHelp.
        BitmapHelp.displayImage(imgUrl, holder.itemView.findViewById<RatioImageView>(R.id.iv_class_img), R.drawable.place_holder, true, dp2px(10))
        holder.itemView.findViewById<TextView>(R.id.tv_title).setText(item.title)
    }


}
