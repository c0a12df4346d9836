/*
 * Binds NoticeBean records into stacked rows showing the special name, start time, category name
 * and poster. It uses the same position-based background and spacing scheme as EveryWhereAdapter.
 * Tapping a row opens WebViewActivity on the record's special_app_url with a fixed title.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.NoticeBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp
import com.mx.welronia.anytype.BaseTypeAdapt

class NoticeAdapter : BaseTypeAdapt<NoticeBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_menu_type, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: NoticeBean) {
        val dp2px = 10.dp2px()
        (itemView.layoutParams as RecyclerView.LayoutParams?)?.bottomMargin = 0
        if (list.size == 1) {
            itemView.setBackgroundResource(R.drawable.ic_white_all_bg)
            itemView.setPadding(dp2px, dp2px, dp2px, dp2px)
            (itemView.layoutParams as RecyclerView.LayoutParams?)?.bottomMargin = dp2px
        } else {
            // With more than one row, only position 0 keeps its top padding and the top
            // background. The row at list.size - 1 takes the bottom background and the bottom
            // margin, and every other row uses the center background.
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
        itemView.findViewById<TextView>(R.id.tv_notice_title).text = record.special_name
        itemView.findViewById<TextView>(R.id.tv_notice_time).text = record.start_time
        itemView.findViewById<TextView>(R.id.tv_notice_type).text = record.category_name
        // The center background drawable serves as the poster placeholder here, unlike the
        // place_holder image used in the other adapters.
        BitmapHelp.displayImage(
            record.file_root,
            itemView.findViewById(R.id.iv_notice_poster),
            R.drawable.ic_white_center_bg,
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
