/*
 * Shows LiveBean items as nearly full-width cards with a position counter. The card width is fixed
 * once in onCreateViewHolder. convert fills the title, venue, start time, state label and poster,
 * and onBindViewHolder then adds an "n/total" counter after the base bind.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.LiveBean

class TalentLiveAdapter :
    BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.layout_talent_live_item) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // This leaves 10dp on each side of the screen width. It is set only when the holder is
        // created, not on each bind.
        holder.itemView.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
        holder.itemView.requestLayout()
        return holder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The base call runs convert first, so the counter written next is set after the rest of
        // the row.
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<TextView>(R.id.tv_live_no).run {
            // The counter starts at one, so the first of five items shows 1/5. itemCount is read
            // at bind time, and a holder keeps its total until it is bound again.
            text = "${position + 1}/$itemCount"
        }
    }

    override fun convert(holder: BaseViewHolder, item: LiveBean) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_live_title).run {
                text = item.resName
            }
            findViewById<TextView>(R.id.tv_live_info).run {
                text = item.venueName
            }
            findViewById<TextView>(R.id.tv_live_time).run {
                text = item.liveStartTime
            }
            // Only states 0, 1 and 2 set the label. Any other value leaves the text from the
            // layout or from a recycled holder.
            when (item.state) {
                0 -> {
                    findViewById<TextView>(R.id.tv_live_state).run {
                        text = "直播回看"
                    }
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_live_state).run {
                        text = "直播中"
                    }
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_live_state).run {
                        text = "直播预告"
                    }
                }
            }
            holder.itemView.findViewById<RatioImageView>(R.id.iv_live_img).run {
                Glide.with(holder.itemView)
                    .load(item.poster)
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(this)
            }
        }
    }
}
