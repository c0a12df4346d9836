/*
 * Binds a ranked list of venue records as delegate items. Each row shows a rank number, poster,
 * name, follow and view counts and a follow button. The row's position sets both its background
 * and the color of its rank number: the first row gets the top background and every later row the
 * center one. A callback given to setFocusClick is stored and called from each row's follow button
 * with that row's record and position. Passing null makes the button do nothing.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.adapt.BaseDelegateAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_hot_rank_item.*

class AdaptHot_FocusItem(list: ArrayList<Home_VenuePageItemBean>) :
    BaseDelegateAdapter<Home_VenuePageItemBean>(list) {

    // Read only when the button is clicked, so a callback set after rows are bound still applies
    // to them.
    private var focusClick: ((Home_VenuePageItemBean, Int) -> Unit)? = null

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_hot_rank_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_VenuePageItemBean) {
        if (position == 0) {
            holder.layout_rank.setBackgroundResource(R.drawable.ic_white_top_bg)
        } else {
            holder.layout_rank.setBackgroundResource(R.drawable.ic_white_center_bg)
        }
        BitmapHelp.displayImage(record.poster, holder.iv_hot_img, R.mipmap.face1, true)
        holder.tv_hot_rank.apply {
            // The rank shown is one-based: position 0 shows 1 and position 4 shows 5.
            text = "${position + 1}"
            // Positions 0, 1 and 2 each get their own color, and every later position shares one
            // color.
            when (position) {
                0 -> setTextColor(Color.parseColor("#F53709"))
                1 -> setTextColor(Color.parseColor("#e55e55"))
                2 -> setTextColor(Color.parseColor("#e39f5a"))
                else -> setTextColor(Color.parseColor("#FFAE20"))
            }
        }

        // The default is written back into the bean itself, so a null or empty follow count stays
        // "0" in the list data, not only in the text.
        if (record.totalFollowCount.isNullOrEmpty()) record.totalFollowCount = "0"

        holder.tv_hot_title.text = record.name
        holder.tv_hot_info.text =
            "关注量 ${record.totalFollowCount}    浏览量 ${record.accessNum}"

        // The followed styling needs both a login and isGuanZhu equal to "1". Any other value, or
        // no login, shows the follow prompt.
        if (InfoBiz.isLogin() && record.isGuanZhu == "1") {
            holder.tv_hot_focus.apply {
                text = "已关注"
                setTextColor(Color.parseColor("#b1b1b1"))
                setBackgroundResource(R.drawable.ic_venue_unfocus)
            }
        } else {
            holder.tv_hot_focus.apply {
                text = "+ 关注"
                setTextColor(Color.parseColor("#fd0000"))
                setBackgroundResource(R.drawable.ic_venue_focus)
            }
        }
        // The listener is set again on every bind, so it captures this bind's record and position.
        holder.tv_hot_focus.setOnClickListener {
            focusClick?.invoke(record, position)
        }

    }

    fun setFocusClick(click: ((Home_VenuePageItemBean, Int) -> Unit)?) {
        focusClick = click
    }

}
