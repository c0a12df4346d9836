/*
 * Binds MyFollowBean search results into user rows with an avatar, a display name, three counters
 * and a follow button. The name falls back in turn through a masked phone, userName, mobile and
 * id. The counters draw their numbers in black through HTML font tags, and isGuanz picks the
 * follow button's text and background.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.util.CommonUtils
import de.hdodenhof.circleimageview.CircleImageView

class UserSearchAdapter :
    BaseQuickAdapter<MyFollowBean, BaseViewHolder>(R.layout.layout_user_search_item) {
    override fun convert(holder: BaseViewHolder, item: MyFollowBean) {
        holder.itemView.findViewById<CircleImageView>(R.id.iv_headpic).run {
            Glide.with(holder.itemView)
                .load(item.header)
                .placeholder(R.mipmap.face1)
                .centerCrop()
                .into(this)
        }
        holder.itemView.findViewById<TextView>(R.id.tv_name).run {
            // A userName that matches a simple mobile pattern is masked through CommonUtils.
            // Otherwise an empty userName falls back to mobile and then to id, so when both
            // userName and mobile are empty the row shows the id as text.
            text = if (RegexUtils.isMobileSimple(item.userName)) {
                CommonUtils.getHidePhoneNum(item.userName)
            } else {
                if (TextUtils.isEmpty(item.userName)) {
                    if (TextUtils.isEmpty(item.mobile)) {
                        item.id.toString()
                    } else {
                        item.mobile
                    }
                } else {
                    item.userName
                }
            }

        }
        holder.itemView.findViewById<TextView>(R.id.tv_id).run {
            // Html.fromHtml parses the font tag, so only the count and the spaces around it are
            // drawn in black after the plain prefix.
            text = Html.fromHtml("获赞 <font color='#000000'> ${item.praiseCount} </font>")
        }
        holder.itemView.findViewById<TextView>(R.id.tv_attention_number).run {
            text = Html.fromHtml("关注 <font color='#000000'> ${item.guanzCount} </font>")
        }
        holder.itemView.findViewById<TextView>(R.id.tv_fans).run {
            text = Html.fromHtml("粉丝 <font color='#000000'> ${item.fansCount} </font>")
        }



        // Only the exact string "1" counts as followed. Null or any other value shows the follow
        // label on the red background.
        if (item.isGuanz == "1") {
            holder.itemView.findViewById<TextView>(R.id.tv_attention).run {
                text = "已关注"
                this.setBackgroundResource(R.drawable.shape_fillet_gray_two)
            }
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_attention).run {
                text = "+关注"
                this.setBackgroundResource(R.drawable.shape_fillet_red)
            }
        }
    }
}
