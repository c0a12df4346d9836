/*
 * Feeds a live-room chat list with three row layouts, chosen from each bean's type field: gift
 * messages, type-1 messages and ordinary comments. getItemViewType maps the bean type to a view
 * type, and onCreateViewHolder inflates the matching layout. The holder looks up only that
 * layout's views, and onBindViewHolder fills the same subset again by view type. Rows come only
 * through updateData, which appends to the list; nothing here removes them.
 */
package com.elritia.cc.phone.ui.adapter.live

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LivePinglunBean
import com.elritia.cc.phone.util.BitmapHelp

class LiveCommentAdapter : RecyclerView.Adapter<LiveCommentAdapter.DayLiveViewHolder>() {

    /**
     * Grows only by appends in updateData; positions index straight into it.
     */
    private var liveList = mutableListOf<LivePinglunBean>()

    /**
     * View type 0 uses the gift layout, 1 uses layout_live_dz, and any other value uses the plain
     * comment layout. The type is passed on so the holder knows which views exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayLiveViewHolder {
        val view: View
        when (viewType) {
            0 -> view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_live_gift, parent, false)
            1 -> view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_live_dz, parent, false)
            else -> view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_live_pl_content, parent, false)
        }
        return DayLiveViewHolder(view, viewType)
    }


    override fun getItemCount(): Int {
        return liveList.size
    }

    /**
     * Branches on the same view type the holder was built with, so each branch touches only views
     * that holder found.
     */
    override fun onBindViewHolder(holder: DayLiveViewHolder, position: Int) {

        val bean = liveList[position]
        when (getItemViewType(position)) {
            0 -> {
                BitmapHelp.displayImage(
                    bean.icon,
                    holder.iv_user_icon,
                    R.drawable.place_holder, true
                )
                BitmapHelp.displayImage(
                    bean.giftImg,
                    holder.live_send_img,
                    R.mipmap.icon_live_gift_one, true
                )
                holder.pl_user_name.text = bean.nickName
                holder.pl_user_gift.text = bean.chatContent
            }
            1 -> {
                BitmapHelp.displayImage(
                    bean.icon,
                    holder.iv_user_icon,
                    R.drawable.place_holder, true
                )
                holder.user_pinglun.text = bean.chatContent
                holder.user_name.text = bean.nickName
            }
            else -> {
                BitmapHelp.displayImage(
                    bean.icon,
                    holder.iv_user_icon,
                    R.drawable.place_holder, true
                )
                // nickName must be non-null here, since the !! throws otherwise. A name containing
                // "font" is rendered as HTML markup; any other name gets ": " appended, so "Tom"
                // shows as "Tom: ".
                if (bean.nickName!!.contains("font")) {
                    holder.user_name.text = Html.fromHtml(bean.nickName)
                } else {
                    holder.user_name.text = bean.nickName + ": "
                }
                holder.user_pinglun.text = bean.chatContent
            }
        }

        // Tags the row view with its current bean; rebinding a recycled row replaces the tag.
        holder.itemView.tag = bean
    }

    /**
     * The bean type decides the view type: type 2 gives 0 (gift row), type 1 gives 1, and anything
     * else, such as 0 or 3, gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (liveList[position].type == 2) {
            0
        } else if (liveList[position].type == 1) {
            1
        } else {
            2
        }
    }

    /**
     * A null list is ignored. A non-null list is appended after the existing rows, so passing the
     * same items twice shows them twice. notifyDataSetChanged then rebinds every row.
     */
    fun updateData(list: MutableList<LivePinglunBean>?) {
        list?.let {
            liveList.addAll(list)
            notifyDataSetChanged()
        }

    }


    /**
     * Each lateinit field is assigned only for the view types that use it; reading one that was
     * not assigned throws UninitializedPropertyAccessException. For example, pl_user_gift exists
     * only in type-0 holders.
     */
    class DayLiveViewHolder(itemView: View, viewType: Int) :
        RecyclerView.ViewHolder(itemView) {

        lateinit var iv_user_icon: ImageView
        lateinit var pl_user_name: TextView
        lateinit var pl_user_gift: TextView
        lateinit var live_send_img: ImageView
        lateinit var user_name: TextView
        lateinit var user_pinglun: TextView

        init {
            when (viewType) {
                0 -> {
                    iv_user_icon = itemView.findViewById(R.id.iv_user_icon)
                    pl_user_name = itemView.findViewById(R.id.pl_user_name)
                    pl_user_gift = itemView.findViewById(R.id.pl_user_gift)
                    live_send_img = itemView.findViewById(R.id.live_send_img)
                }
                1 -> {
                    iv_user_icon = itemView.findViewById(R.id.iv_user_icon)
                    user_name = itemView.findViewById(R.id.user_name)
                    user_pinglun = itemView.findViewById(R.id.user_pinglun)
                }
                else -> {
                    iv_user_icon = itemView.findViewById(R.id.iv_user_icon)
                    user_name = itemView.findViewById(R.id.user_name)
                    user_pinglun = itemView.findViewById(R.id.user_pinglun)
                }
            }
        }
    }

}
