/*
 * Binds NoticeBean records into card-like rows whose background and spacing depend on the row's
 * place in the list, so consecutive rows form one rounded block. Each row shows the special name,
 * the venue and the poster. A tap opens WebViewActivity on the record's special_app_url with a
 * fixed title.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.NoticeBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import com.mx.welronia.anytype.BaseTypeAdapt

class EveryWhereAdapter : BaseTypeAdapt<NoticeBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_activity_every_where, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: NoticeBean) {
        val dp2px = 10.dp2px()
        (itemView.layoutParams as RecyclerView.LayoutParams?)?.bottomMargin = 0
        // A single row gets the fully rounded background, padding on all sides and the bottom
        // margin. With three rows, row 0 gets the top background with full padding, row 1 the
        // center background, and row 2 the bottom background plus the margin. Rows after the first
        // drop their top padding so their content sits flush under the row above.
        if (list.size == 1) {
            itemView.setBackgroundResource(R.drawable.ic_white_all_bg)
            itemView.setPadding(dp2px, dp2px, dp2px, dp2px)
            (itemView.layoutParams as RecyclerView.LayoutParams?)?.bottomMargin = dp2px
        } else {
            if (position == 0) {
                itemView.setPadding(dp2px, dp2px, dp2px, dp2px)
                itemView.setBackgroundResource(R.drawable.ic_white_top_bg)
            } else if (position == list.size - 1) {
                itemView.setPadding(dp2px, 0, dp2px, dp2px)
                itemView.setBackgroundResource(R.drawable.ic_white_bottom_bg)
                (itemView.layoutParams as RecyclerView.LayoutParams?)?.bottomMargin = dp2px
            } else {
                itemView.setPadding(dp2px, 0, dp2px, dp2px)
                itemView.setBackgroundResource(R.drawable.ic_white_center_bg)
            }
        }
        itemView.findViewById<TextView>(R.id.tv_every_where_title).text = record.special_name
        itemView.findViewById<TextView>(R.id.tv_every_where_venue).text =
            if (record.venueName.isNullOrEmpty()) "" else record.venueName
        itemView.findViewById<RatioImageView>(R.id.iv_every_where_poster).scaleType =
            ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(
            record.file_root,
            itemView.findViewById(R.id.iv_every_where_poster),
            R.drawable.place_holder,
            radius = 8.dp2px()
        )

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                WebViewActivity.startWebViewActivity(
                    itemView.context!!,
                    record.special_app_url,
                    "活动"
                )
            }

        })
    }

}
