/*
 * Binds VenueRoom items to two-column cards showing a poster and the room name. onCreateViewHolder
 * fixes each card to half the usable screen width once per created holder. convert rebinds the
 * image and title on every bind.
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
import com.elritia.cc.phone.bean.VenueRoom

class VenueRoomAdapter(dataList: MutableList<VenueRoom>) :
    BaseQuickAdapter<VenueRoom, BaseViewHolder>(R.layout.layout_venue_room_item,dataList){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder=super.onCreateViewHolder(parent, viewType)

        // This is (screen width − 24dp) / 2, the same formula as the live grid: a 1080px screen at
        // density 3 gives (1080 − 72) / 2 = 504px.
        baseViewHolder.itemView.layoutParams.width =
            (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(24f)) / 2

        baseViewHolder.itemView.requestLayout()
        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: VenueRoom)
    {
        // Glide shows place_holder until the poster loads, then center-crops the image to fill the
        // RatioImageView.
        Glide.with(holder.itemView)
            .load(item.poster)
            .placeholder(R.drawable.place_holder)
            .centerCrop().into(holder.itemView.findViewById<RatioImageView>(R.id.iv_img))


        // The title is set on each bind, so a recycled card never keeps the previous room's name.
        holder.itemView.findViewById<TextView>(R.id.activity_room_title).text=item.roomName
    }
}
