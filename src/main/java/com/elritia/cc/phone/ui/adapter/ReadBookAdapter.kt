/*
 * Shows book collections in a BaseQuickAdapter list where each cell is sized to one third of the
 * screen width after a 30dp allowance. convert fills in the cover, title and author only for
 * BookGuessBean items.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookGuessBean
import com.elritia.cc.phone.network.HttpUrls

class ReadBookAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_read_book_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // With a 1080 px screen and 30dp equal to 90 px, each cell is (1080 - 90) / 3 = 330 px
        // wide; integer division drops any remainder.
        viewHolder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)) / 3
        viewHolder.itemView.requestLayout()
        return viewHolder
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items of any other type keep the inflated layout with no data bound.
        if (item is BookGuessBean) {
            // 图书集封面
            val iconUrl = HttpUrls.getRealUrl(item.resPoster ?: "")
            Glide.with(helper.itemView)
                .load(iconUrl)
                .placeholder(R.drawable.place_holder)
                .into(helper.itemView.findViewById<RatioImageView>(R.id.iv_book_pic))
            // 图书集标题
            helper.itemView.findViewById<TextView>(R.id.tv_book_title).text = item.resName
            // 图书集简介
            helper.itemView.findViewById<TextView>(R.id.tv_book_brief).text =
                if (TextUtils.isEmpty(item.author)) "作者：暂无" else "作者：${item.author}"
        }
    }
}
