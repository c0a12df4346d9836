/*
 * Binds VenuePreordainBean items to full-width venue booking cards. onCreateViewHolder fixes each
 * card's width once per holder. convert fills the venue header (name, address, booking count,
 * round poster), then a lower activity panel. That panel's content comes from item.room when
 * present and from the venue itself otherwise.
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
import com.elritia.cc.phone.bean.home.venue.VenuePreordainBean
import com.elritia.cc.phone.util.BitmapHelp
import de.hdodenhof.circleimageview.CircleImageView

class VenueReserveAdapter :
    BaseQuickAdapter<VenuePreordainBean, BaseViewHolder>(R.layout.layout_home_venue_reserve_item,null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder=super.onCreateViewHolder(parent, viewType)
        // The card is the screen width minus 30dp; on a 1080px screen at density 3 that is 1080 −
        // 90 = 990px.
        baseViewHolder.itemView.layoutParams.width =
            ScreenUtils.getScreenWidth() - SizeUtils.dp2px(30f)
        baseViewHolder.itemView.requestLayout()
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: VenuePreordainBean) {

        holder.itemView.findViewById<TextView>(R.id.tv_venue_name).text=item.name

        holder.itemView.findViewById<TextView>(R.id.tv_venue_address).text=item.address

        holder.itemView.findViewById<TextView>(R.id.tv_venue_focus).text="${item.bookingNum} 人预定"


        Glide.with(holder.itemView).load(item.poster).placeholder(R.drawable.place_holder).centerCrop().into(holder.itemView.findViewById<CircleImageView>(R.id.iv_venue_img))

        // room is read once into a local so the null check below smart-casts it for the whole
        // branch.
        val room=item.room
        if(room!=null)
        {
            BitmapHelp.displayImage(room.poster,holder.itemView.findViewById<RatioImageView>(R.id.iv_venue_activity),R.drawable.place_holder)

            holder.itemView.findViewById<TextView>(R.id.tv_venue_activity_title).text=room.activityName

            // A null or empty booking_num shows a no-data placeholder after the capacity prefix
            // instead of a number.
            holder.itemView.findViewById<TextView>(R.id.tv_venue_activity_time).text="容纳人数："+if(room.booking_num.isNullOrEmpty()) "暂无" else room.booking_num

        }else{
            // Without a room, the panel falls back to the venue's own poster and name. The
            // capacity text uses an unlimited placeholder when capacity is null or empty.
            BitmapHelp.displayImage(item.poster,holder.itemView.findViewById<RatioImageView>(R.id.iv_venue_activity),R.drawable.place_holder)

            holder.itemView.findViewById<TextView>(R.id.tv_venue_activity_title).text=item.name

            holder.itemView.findViewById<TextView>(R.id.tv_venue_activity_time).text="容纳人数："+if(item.capacity.isNullOrEmpty()) "不限" else item.capacity
        }


    }


}
