/*
 * Binds one course card per DemandBean: a rounded poster, the course name and the lecturer line. A
 * tap opens the course-details H5 page for the item's id in WebViewActivity. When a card is
 * recycled, its image is cleared from Glide, which cancels its pending load before the view is
 * reused.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.DemandBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt
import com.mx.welronia.base.BaseViewHolder

class InterestAdapter : BaseTypeAdapt<DemandBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_talent_interest_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: DemandBean) {
        BitmapHelp.displayImage(
            record.img_url,
            itemView.findViewById<ImageView>(R.id.img),
            R.drawable.place_holder,
            radius = 8.dp2px()
        )
        itemView.findViewById<ImageView>(R.id.img).scaleType = ImageView.ScaleType.CENTER_CROP
        // Width is half the screen less 20 dp, and height is 16:9 of that. On a 1080 px screen at
        // 3x density this gives 540 - 60 = 480 px wide and 480 * 9 / 16 = 270 px tall.
        val imgWidth = ScreenUtils.getScreenWidth() / 2 - 20.dp2px()
        itemView.findViewById<ImageView>(R.id.img).layoutParams.width = imgWidth
        itemView.findViewById<ImageView>(R.id.img).layoutParams.height = imgWidth * 9 / 16
        itemView.findViewById<TextView>(R.id.tv_title).text = record.res_name
        itemView.findViewById<TextView>(R.id.tv_name).text = "主讲师：${record.user_zhcn_name}"
        itemView.setOnClickListener {
            WebViewActivity.startWebViewActivity(
                itemView.context,
                HttpUrls.getH5Page("web2.1/course-details.html?resId=${record.id}"),
                "课程详情"
            )
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.findViewById<ImageView>(R.id.img)?.let {
            Glide.with(it.context).clear(it)
        }
    }

    /**
     * The same span size of 2 is returned for every item, whatever its position.
     */
    override fun getSpanSize(): Int {
        return 2
    }
}
