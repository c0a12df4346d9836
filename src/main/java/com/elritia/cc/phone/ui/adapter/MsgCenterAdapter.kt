/*
 * Binds MsgCenterEntity rows showing the time, the content, and a type label taken from
 * noticeType.
 */
package com.elritia.cc.phone.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MsgCenterEntity

class MsgCenterAdapter : BaseQuickAdapter<MsgCenterEntity, BaseViewHolder>(R.layout.layout_msg_center_item) {
    override fun convert(helper: BaseViewHolder, item: MsgCenterEntity) {
        helper.setText(R.id.tv_msg_time,item.createTime)
        helper.setText(R.id.tv_msg_info,item.noticeContent)
        // Only the two known codes show the label, each with its own text. Any other code,
        // including null, hides it. Each branch sets visibility explicitly, so a recycled row
        // never keeps the previous item's label state.
        if (item.noticeType == "DIC_NOTICE_TYPE_0"){
            helper.setVisible(R.id.tv_msg_type,true)
            helper.setText(R.id.tv_msg_type,"系统消息")
        }else if (item.noticeType == "DIC_NOTICE_TYPE_1"){
            helper.setVisible(R.id.tv_msg_type,true)
            helper.setText(R.id.tv_msg_type,"私信消息")
        }else{
            helper.setVisible(R.id.tv_msg_type,false)
        }
    }
}
