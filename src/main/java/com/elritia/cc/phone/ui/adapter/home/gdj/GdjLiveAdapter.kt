/*
 * Shows entries in half-screen cards with a center-cropped poster and an access count. Items are
 * typed Any, so convert binds only GDJBean instances, and the card width is fixed once per view
 * holder in onCreateViewHolder.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.emptyOr
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GDJBean

class GdjLiveAdapter: BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_gdj_live_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Width is half the screen after a 50dp allowance, for example (1080 - 150) / 2 = 465px at
        // density 3. Integer division drops any odd remainder.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f))  / 2
        holder.itemView.layoutParams.width = width
        holder.itemView.requestLayout()
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items of any other type get no binding at all.
        if (item is GDJBean) {
            Glide.with(holder.itemView)
                .load(item.appPosterUrl)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_img))

            // accessNum is passed through emptyOr with "0" before it is shown as the count.
            holder.itemView.findViewById<TextView>(R.id.tv_count).setText(item.accessNum.emptyOr("0"))
        }
    }




}
