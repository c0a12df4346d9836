/*
 * Binds venue records into fixed-width cards for a RecyclerView adapter. Each card shows a poster,
 * name, follow count, view count and a follow button. The button's look depends on the login state
 * and the record's isGuanZhu flag. A callback given to setFocusClick is stored and called from the
 * button with the card's record and position.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.InfoBiz
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_home_focus_item.*

class AdaptHot_FocusItemAdapt(list: List<Home_VenuePageItemBean>) : BaseRecycleAdapt<Home_VenuePageItemBean>(list) {
    // Read at click time, so a callback set after binding still applies to cards already shown.
    private var focusClick: ((Home_VenuePageItemBean, Int) -> Unit)? = null
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_focus_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_VenuePageItemBean) {
        // Each card is half of the screen width minus dp2px(50). With a screenWidth of 1080 and
        // dp2px(50) returning 150, the width is (1080 - 150) / 2 = 465. Nothing changes if the
        // container or its layout params are null.
        holder.containerView?.layoutParams?.let {
            it.width = ((MyApp.screenWidth - dp2px(50)) / 2f).toInt()
        }

        BitmapHelp.displayImage(record.poster, holder.iv_venue_img, R.drawable.place_holder, true)

        // The default is stored into the bean, so the list data keeps "0" afterwards.
        if (record.totalFollowCount.isNullOrEmpty()) record.totalFollowCount = "0"

        holder.tv_venue_name.text = record.name
        holder.tv_venue_resource.text = "关注量 ${record.totalFollowCount}"
        holder.tv_venue_view.text = "浏览量 ${record.accessNum}"
        // Followed styling needs both a login and isGuanZhu equal to "1". Otherwise the follow
        // prompt is shown.
        if (InfoBiz.isLogin() && record.isGuanZhu == "1") {
            holder.tv_venue_focus.apply {
                text = "已关注"
                setTextColor(Color.parseColor("#b1b1b1"))
                setBackgroundResource(R.drawable.ic_venue_unfocus)
            }
        } else {
            holder.tv_venue_focus.apply {
                text = "+ 关注"
                setTextColor(Color.parseColor("#fd0000"))
                setBackgroundResource(R.drawable.ic_venue_focus)
            }
        }
        holder.tv_venue_focus.setOnClickListener {
            focusClick?.invoke(record, position)
        }

    }

    fun setFocusClick(click: ((Home_VenuePageItemBean, Int) -> Unit)?) {
        focusClick = click
    }



}
