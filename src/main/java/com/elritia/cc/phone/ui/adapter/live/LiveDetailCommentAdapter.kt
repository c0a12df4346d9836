/*
 * Shows one comment per row, with the commenter's icon loaded into iv_poster and the name,
 * creation time and chat text copied unchanged into their text views.
 */
package com.elritia.cc.phone.ui.adapter.live

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveCommentBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.synthetic.main.item_live_detail_comment.view.*

class LiveDetailCommentAdapter :
    BaseQuickAdapter<LiveCommentBean, BaseViewHolder>(R.layout.item_live_detail_comment) {
    override fun convert(holder: BaseViewHolder, item: LiveCommentBean) {

        val rootView = holder.itemView
        BitmapHelp.displayImage(
            item.icon,
            rootView.iv_poster,
            R.drawable.place_holder, true
        )
        rootView.tv_name.text = item.nickName
        // createTime is shown exactly as the bean holds it; no date formatting happens here.
        rootView.tv_time.text = item.createTime
        rootView.tv_content.text = item.chatContent


    }
}
