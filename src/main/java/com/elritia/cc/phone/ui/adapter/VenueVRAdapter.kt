/*
 * Binds a list typed as Any to venue cards, drawing only Recommend items. onCreateViewHolder
 * computes a fixed image size once per holder and gives the card the same width. convert loads the
 * poster through BitmapHelp and fills the name, opening time and address.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

class VenueVRAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_home_venue_vr_item,null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder=super.onCreateViewHolder(parent, viewType)
        // The width is (screen width − 50dp) / 2, and the height keeps a 320:221 ratio using
        // integer division. For example, at 1080px and density 3: (1080 − 150) / 2 = 465, and 465
        // × 221 / 320 = 321.
        val imgWidth=(ScreenUtils.getScreenWidth()-SizeUtils.dp2px(50f))/2

        val imgHeight=imgWidth*221/320


        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_venue_img).layoutParams.apply {
            width=imgWidth
            height=imgHeight
        }

        baseViewHolder.itemView.findViewById<ImageView>(R.id.iv_venue_img).requestLayout()

        baseViewHolder.itemView.layoutParams.width=imgWidth


        baseViewHolder.itemView.requestLayout()

        return baseViewHolder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items of any other type are skipped, so a recycled card keeps showing its previous
        // contents.
        if(item is Recommend)
        {

            item.apply {
                BitmapHelp.displayImage(
                    poster,
                    holder.itemView.findViewById<ImageView>(R.id.iv_venue_img),
                    R.drawable.place_holder,
                    true,
                    dp2px(10)
                )

                holder.itemView.findViewById<TextView>(R.id.tv_venue_title).text=venueName

                holder.itemView.findViewById<TextView>(R.id.tv_venue_time).text=venueOpenTime

                holder.itemView.findViewById<TextView>(R.id.tv_venue_address).text=venueAddress
            }

        }
    }
}
