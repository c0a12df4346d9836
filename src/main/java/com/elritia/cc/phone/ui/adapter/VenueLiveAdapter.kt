/*
 * Binds a list of VenueLive items to a two-column grid of cards. onCreateViewHolder sizes each new
 * card to half the usable screen width once per holder. convert then fills the title, poster,
 * start time and a colored status badge on every bind. Because cards are recycled, the time
 * label's visibility is set in both branches on each bind.
 */
package com.elritia.cc.phone.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.VenueLive

class VenueLiveAdapter(dataList: MutableList<VenueLive>) :
    BaseQuickAdapter<VenueLive, BaseViewHolder>(R.layout.layout_venue_activity_item,dataList){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder=super.onCreateViewHolder(parent, viewType)

        // Each card is (screen width − 24dp) / 2 pixels wide; for example, a 1080px screen at
        // density 3 gives (1080 − 72) / 2 = 504px per card.
        baseViewHolder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)) / 2
        baseViewHolder.itemView.requestLayout()
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: VenueLive)
    {
        holder.itemView.findViewById<TextView>(R.id.tv_activity_title).text=item.resName

        Glide.with(holder.itemView)
            .load(item.posterFilePath)
            .placeholder(R.drawable.place_holder)
            .centerCrop().into(holder.itemView.findViewById<RatioImageView>(R.id.iv_activity_img))

        val liveTime= holder.itemView.findViewById<TextView>(R.id.tv_activity_time)

        // isEmpty treats both null and an empty string as missing, so the time row is hidden.
        // VISIBLE is set again in the other branch because a recycled card may have been hidden by
        // an earlier item.
        if(TextUtils.isEmpty(item.liveStartTime))
            liveTime.visibility=View.GONE
        else
        {
            liveTime.visibility=View.VISIBLE
            liveTime.text=item.liveStartTime
        }


        val liveStateView=holder.itemView.findViewById<TextView>(R.id.tv_activity_state)

        // mutate() gives this card its own copy of the background, so setColor below does not
        // recolor other badges that share the drawable's state. The background must be a
        // GradientDrawable, or the cast throws.
        val drawable= liveStateView.background.mutate() as GradientDrawable

        // resStatus values "2", "1" and "0" each set a badge color and return the matching label.
        // Any other value, including null, yields empty text.
        liveStateView.text=  when(item.resStatus)
        {
            "2"->{
                drawable.setColor(ColorUtils.getColor(R.color.live_2))
                "直播预告"
            }
            "1"->
            {
                drawable.setColor(ColorUtils.getColor(R.color.live_3))
                "正在直播"
            }
            "0"->
            {
                drawable.setColor(ColorUtils.getColor(R.color.live_1))
                "直播回看"
            }
            else->""
        }

    }


}
