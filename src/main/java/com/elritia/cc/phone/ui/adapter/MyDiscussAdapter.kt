/*
 * Binds each MyDiscussBean to a row of layout_my_discyss_item, filling in the title, the comment
 * text and a formatted creation time, and passes row taps to itemClickListener.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.util.toTime
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyDiscussBean

class MyDiscussAdapter : BaseQuickAdapter<MyDiscussBean, BaseViewHolder>(R.layout.layout_my_discyss_item) {

    var itemClickListener: ((entity: MyDiscussBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MyDiscussBean) {
        holder.itemView.findViewById<TextView>(R.id.title).text = item.resName
        holder.itemView.findViewById<TextView>(R.id.sub_title).text = item.comment
        holder.itemView.findViewById<TextView>(R.id.time).text = item.createTime?.toTime()
        // Each bind replaces the listener on a recycled row. itemClickListener is read at tap
        // time, so it may be set after the rows are bound.
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }
}
