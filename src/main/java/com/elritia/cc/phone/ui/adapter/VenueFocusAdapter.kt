/*
 * Binds venue ranking cards, two per row, each with a round poster, a name, view and resource
 * counts, and a follow button. The follow styling depends on the login state from InfoBiz as well
 * as on the item, so the same data renders differently before and after login. Width is fixed at
 * holder creation, and convert fills in the content.
 */
package com.elritia.cc.phone.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_VenuePageItemBean

import de.hdodenhof.circleimageview.CircleImageView

class VenueFocusAdapter() :
    BaseQuickAdapter<Home_VenuePageItemBean, BaseViewHolder>(R.layout.layout_home_venue_focus_rank_item) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(parent, viewType)
        // This fits two cards across after 50dp of spacing, e.g. (1080 - 150) / 2 = 465px on a
        // 1080px screen at density 3.
        onCreateViewHolder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50f))/2
        onCreateViewHolder.itemView.requestLayout()
        return onCreateViewHolder
    }

    override fun convert(helper: BaseViewHolder, item: Home_VenuePageItemBean) {
        Glide.with(helper.itemView).load(item.poster).placeholder(R.drawable.place_holder).centerCrop()
            .into(helper.itemView.findViewById<CircleImageView>(R.id.iv_venue_img))
        with(helper.itemView) {
            findViewById<TextView>(R.id.tv_venue_name).text = item.name
            // liveAccessNum takes precedence when it is non-empty. A null or empty value falls
            // back to accessNum.
            if (!TextUtils.isEmpty(item.liveAccessNum)){
                findViewById<TextView>(R.id.tv_venue_view).text = "浏览量 " + item.liveAccessNum
            }else{
                findViewById<TextView>(R.id.tv_venue_view).text = "浏览量 " + item.accessNum
            }
            findViewById<TextView>(R.id.tv_venue_resource).text = "资源量 " + item.venueResCount
            // The followed styling needs both a logged-in user and an isGuanZhu() value other than
            // "0", so a logged-out user always sees the follow prompt. Each branch sets the text,
            // colour and background, so recycled holders never keep stale styling.
            if (InfoBiz.isLogin() && item.isGuanZhu()!="0"){
                findViewById<TextView>(R.id.tv_venue_focus).text = "已关注"
                findViewById<TextView>(R.id.tv_venue_focus).setTextColor(Color.parseColor("#b1b1b1"))
                findViewById<TextView>(R.id.tv_venue_focus).setBackgroundResource(R.drawable.ic_venue_unfocus)
            }else{
                findViewById<TextView>(R.id.tv_venue_focus).text = "+ 关注"
                findViewById<TextView>(R.id.tv_venue_focus).setTextColor(Color.parseColor("#fd0000"))
                findViewById<TextView>(R.id.tv_venue_focus).setBackgroundResource(R.drawable.ic_venue_focus)
            }

        }
    }

}
