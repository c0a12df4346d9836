/*
 * Binds VenueFocusBean items to fixed-width venue cards that show a poster, a name, a view count,
 * a follow count and a follow button. onCreateViewHolder sizes each card once, and convert fills
 * it on every bind.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.InfoBiz
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.VenueFocusBean
import de.hdodenhof.circleimageview.CircleImageView

/**
 * venue focus rank item
 */
class VenueFocusRankAdapter : BaseQuickAdapter<VenueFocusBean, BaseViewHolder>(R.layout.layout_home_venue_focus_rank_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Fits two cards into the screen width minus 50dp. On a 1080px screen at density 3 that is
        // (1080 - 150) / 2 = 465px.
        val width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(50F)) / 2
        holder.itemView.layoutParams.width = width
        holder.itemView.requestLayout()
        return holder
    }


    override fun convert(holder: BaseViewHolder, item: VenueFocusBean) {

        holder.itemView.apply {

            // The placeholder shows while the poster loads, and centerCrop fills the circular
            // view.
            Glide.with(this)
                .load((item.getPoster()))
                .placeholder(R.drawable.place_holder)
                .centerCrop()
                .into(findViewById<CircleImageView>(R.id.iv_venue_img))

            findViewById<TextView>(R.id.tv_venue_name).text = item.getName()

            findViewById<TextView>(R.id.tv_venue_view).text = "浏览量 ${item.getAccessNum()}"

            findViewById<TextView>(R.id.tv_venue_resource).text = "关注量 ${item.getTotalFollowCount()}"

            // The followed style needs a login and any flag other than "0", so a null flag also
            // shows as followed. When logged out, every card shows the follow style. Both branches
            // set the text, colour and background, so a recycled view never keeps the other state.
            if (InfoBiz.isLogin() && item.isGuanZhu() != "0") {
                findViewById<TextView>(R.id.tv_venue_focus).text = "已关注"
                findViewById<TextView>(R.id.tv_venue_focus).setTextColor(Color.parseColor("#b1b1b1"))
                findViewById<TextView>(R.id.tv_venue_focus).setBackgroundResource(R.drawable.ic_venue_unfocus)
            } else {
                findViewById<TextView>(R.id.tv_venue_focus).text = "+ 关注"
                findViewById<TextView>(R.id.tv_venue_focus).setTextColor(Color.parseColor("#fd0000"))
                findViewById<TextView>(R.id.tv_venue_focus).setBackgroundResource(R.drawable.ic_venue_focus)
            }

        }

    }
}
