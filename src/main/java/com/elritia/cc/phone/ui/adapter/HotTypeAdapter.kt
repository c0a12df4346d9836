/*
 * Shows each string in the list as the text of one category label row. BaseQuickAdapter handles
 * creating the rows and holding the list.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R

/**
 * 分类展示文本
 */
class HotTypeAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_hot_type_text_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.itemView.findViewById<TextView>(R.id.tv_type).text = item
    }
}
