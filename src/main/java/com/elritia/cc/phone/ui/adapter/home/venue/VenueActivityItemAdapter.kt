/*
 * Renders one card per ActivityReserveBean for the horizontal venue row. onCreateViewHolder sizes
 * each card once, when its holder is made, and convert fills it on every bind. convert sets the
 * texts, picks the action label and colour from status, surplusNum and expire, loads the rounded
 * poster, and opens the detail web page on tap.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.ActivityReserveBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp

class VenueActivityItemAdapter :
    BaseQuickAdapter<ActivityReserveBean, BaseViewHolder>(R.layout.layout_home_venue_activity_recommend, null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {

        val vh = super.onCreateViewHolder(parent, viewType)
        // Example: on a 1080px screen at density 3, 30dp is 90px, so the width is 990. The poster
        // height is then 990 * 9 / 16 = 556, with integer division dropping the fraction.
        val width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)

        vh.itemView.findViewById<ImageView>(R.id.iv_poster).layoutParams.apply {
            this.width = width
            this.height = width * 9 / 16
        }.also {
            vh.itemView.findViewById<ImageView>(R.id.iv_poster).requestLayout()
        }

        // The card is given the poster's width, so a card and its 16:9 image line up.
        vh.itemView.layoutParams.width = width
        vh.itemView.requestLayout()
        return vh
    }


    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: ActivityReserveBean) {

        holder.itemView.findViewById<TextView>(R.id.tv_title).text = item.name
        holder.itemView.findViewById<TextView>(R.id.tv_address).text = item.address
        holder.itemView.findViewById<TextView>(R.id.tv_time).text = "时间：${item.startDate}-${item.endDate}"
        // A null or empty access count is shown as 0.
        holder.itemView.findViewById<TextView>(R.id.tv_scan).text =
            "${if (item.accessNum.isNullOrEmpty()) 0 else item.accessNum}观看"

        // These are the defaults. The checks below overwrite them in order, so when several apply,
        // the expire check runs last and wins.
        var bgColor = holder.itemView.resources.getColor(R.color.color_AD3A28)
        var txt = if (item.status.equals("ACTIVITY_AVAILABLE_TYPE_DIC_2")) "直接前往" else "立即报名"

        // The full-up state applies only together with that one status code. Under any other
        // status the sign-up label stays, even when surplusNum is zero or below.
        if(item.surplusNum <= 0 && item.status.equals("ACTIVITY_AVAILABLE_TYPE_DIC_2")){ //报满了
            bgColor = holder.itemView.resources.getColor(R.color.color_999999)
            txt = "报名人数已满"
        }
        if (item.expire.equals("2")){ //已结束
            bgColor = holder.itemView.resources.getColor(R.color.color_999999)
            txt = "已结束"
        }

        holder.itemView.findViewById<TextView>(R.id.tv_go_to).text = txt
        holder.itemView.findViewById<TextView>(R.id.tv_go_to).setBackgroundColor(bgColor)
        BitmapHelp.displayImage(
            item.poster,
            holder.itemView.findViewById(R.id.iv_poster),
            R.drawable.place_holder,
            radius = 10
        )

        // The listener is set again on every bind, so a recycled view opens the item it now shows.
        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            WebViewActivity.startWebViewActivity(context, HttpUrls.getH5Page("activity-detail.html?resId=${item.id}"), "活动详情")
        }
    }


}
