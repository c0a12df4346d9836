/*
 * Binds LiveChatEntity rows of a chat list, showing the praise icon and count, nickname, time and
 * content.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.Html
import com.blankj.utilcode.util.ColorUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveChatEntity

class LiveChatAdapter :
    BaseQuickAdapter<LiveChatEntity, BaseViewHolder>(R.layout.layout_live_chat_item) {
    override fun convert(holder: BaseViewHolder, item: LiveChatEntity) {
        // When isPraise is 0, the row gets the un icon, the bare count and black text. Any other
        // value gives the praised icon, the count after a text prefix, and baseColor text.
        holder.setImageResource(R.id.iv_zan, if (item.isPraise == 0) R.mipmap.icon_zan_un else R.mipmap.icon_zan)
        if (item.isPraise == 0) {
            holder.setText(R.id.tv_zan, item.praiseCount.toString())
            holder.setTextColor(R.id.tv_zan, ColorUtils.getColor(R.color.black))
        } else {
            holder.setText(R.id.tv_zan, "已赞" + item.praiseCount)
            holder.setTextColor(R.id.tv_zan, ColorUtils.getColor(R.color.baseColor))
        }
        // The nickname is parsed as HTML, so any markup in it is rendered, while the chat content
        // is set as plain text.
        holder.setText(R.id.tv_chat_name, Html.fromHtml(item.nickName))
        holder.setText(R.id.tv_chat_time, item.createTime)
        holder.setText(R.id.tv_chat_info, item.chatContent)

    }
}
