/*
 * Binds each ServerEntity to a home service row: Glide loads posterImgUrl into the image with a
 * placeholder and center crop, and two text views show resName and pub_org. The focus button's
 * label and enabled state come from two inputs, the user type read from InfoBiz and the item's
 * orderFlag.
 */
package com.elritia.cc.phone.ui.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ServerEntity

class ServerAdapter :
    BaseQuickAdapter<ServerEntity, BaseViewHolder>(R.layout.layout_home_service_item) {
    override fun convert(holder: BaseViewHolder, item: ServerEntity) {
        holder.itemView.findViewById<RatioImageView>(R.id.iv_server_img).run {
            Glide.with(holder.itemView)
                .load(item.posterImgUrl)
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(this)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_server_title).run {
            text = item.resName
        }
        holder.itemView.findViewById<TextView>(R.id.tv_server_publisher).run {
            text = item.pub_org
        }
        // This is read again on every bind rather than cached, so a change of user type shows once
        // rows are rebound.
        val typeId = InfoBiz.getUserTypeDic()
        holder.itemView.findViewById<TextView>(R.id.tv_server_focus).run {
            text = if (typeId == "USER_TYPE_DIC_4") "我要点单" else "我感兴趣"
        }
        // Under either user type, an orderFlag above zero (for example 1) picks the done label and
        // disables the button, while zero or a negative value keeps the button enabled with the
        // open label.
        if(typeId == "USER_TYPE_DIC_4"){
            holder.itemView.findViewById<TextView>(R.id.tv_server_focus).run {
                text = if (item.orderFlag > 0) "我已点单" else "我要点单"
                this.isEnabled = item.orderFlag <= 0
            }
        }else{
            holder.itemView.findViewById<TextView>(R.id.tv_server_focus).run {
                text = if (item.orderFlag > 0) "我已预约" else "我感兴趣"
                this.isEnabled = item.orderFlag <= 0
            }
        }


    }
}
