/*
 * Binds each MyFollowBean to a row of the same layout the fans list uses, with a Glide avatar, a
 * display name and a follow button. Taps go to gzClickListener and itemClickListener. Name choice
 * and masking match the fans adapter: username, else user_mobile, else "ID:" with userId, with
 * indices 3 to 7 masked for a username that RegexUtil.isMobileSimple accepts. Unlike the fans
 * list, followState has three display cases here.
 */
package com.elritia.cc.phone.ui.adapter

import android.text.TextUtils
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyFollowBean
import com.elritia.cc.phone.util.RegexUtil
import de.hdodenhof.circleimageview.CircleImageView

class MyFollowAdapter : BaseQuickAdapter<MyFollowBean, BaseViewHolder>(R.layout.layout_my_follow_item) {

    /**
     * Called with followState as it was when the row was bound. A later change to the bean is not
     * seen until the row is rebound.
     */
    var gzClickListener: ((attention: Int, entity: MyFollowBean) -> Unit)? = null
    var itemClickListener: ((entity: MyFollowBean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: MyFollowBean) {
        Glide.with(holder.itemView.findViewById<CircleImageView>(R.id.iv_headpic))
            .load(item.userIcon)
            .centerCrop()
            .placeholder(R.mipmap.icon_head)
            .into(holder.itemView.findViewById<CircleImageView>(R.id.iv_headpic))
        if (TextUtils.isEmpty(item.username) && TextUtils.isEmpty(item.user_mobile)) {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = "ID:" + item.userId
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_name).text =
                if (TextUtils.isEmpty(item.username)) {
                    item.user_mobile
                } else {
                    if (RegexUtil.isMobileSimple(item.username)) {
                        // mask the middle digits of a phone number used as user name
                        val userPhone: Array<Char>? = item.username?.toCharArray()?.toTypedArray()
                        if (userPhone != null) {
                            var i = 0
                            // For "13912345678" the loop keeps indices 0–2 and 8–10, giving
                            // "139*****678".
                            while (i < userPhone.size) {
                                if (i in 3..7)
                                    userPhone[i] = '*'
                                i++
                            }
                            userPhone.joinToString("")
                        } else {
                            item.username
                        }
                    } else {
                        item.username
                    }
                }
        }
        val followStatus = item.followState
        // State 0 shows the followed label and state 1 the gray mutual label. Any other value
        // falls to the "+关注" follow prompt, which shares the red background with state 0.
        when (followStatus) {
            0 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_attention).text = "已关注"
                holder.itemView.findViewById<TextView>(R.id.tv_attention)
                    .setBackgroundResource(R.drawable.shape_fillet_red)
            }
            1 -> {
                holder.itemView.findViewById<TextView>(R.id.tv_attention).text = "互相关注"
                holder.itemView.findViewById<TextView>(R.id.tv_attention)
                    .setBackgroundResource(R.drawable.shape_fillet_gray)
            }
            else -> {
                holder.itemView.findViewById<TextView>(R.id.tv_attention).text = "+关注"
                holder.itemView.findViewById<TextView>(R.id.tv_attention)
                    .setBackgroundResource(R.drawable.shape_fillet_red)
            }
        }
        // The listener is replaced on every bind, so a recycled row reports only its current item
        // and status.
        holder.itemView.findViewById<TextView>(R.id.tv_attention).setOnClickListener {
            gzClickListener?.invoke(followStatus, item)
        }
        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }
}
