/*
 * Binds the guide entries of a list so that together they read as one white card. `bindView` uses
 * the list size and the row's position to pick a top, middle, bottom or fully rounded background.
 * It also sets the padding, the top margin and the tag's visibility. It then fills the title,
 * time, reader count and poster, and a tap opens a web view for the entry's resource.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.setInVisible
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookGuideBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt
import kotlinx.android.synthetic.main.item_home_read_guide_fine.view.*

class GuideAdapt : BaseTypeAdapt<BookGuideBean>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_read_guide_fine, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, itemView: View, record: BookGuideBean) {
        val size = list.size
        // A lone item is also both first and last, so the `when` below would give it the top
        // background. This branch gives it the all-round background and a 20dp top margin instead.
        if (size == 1) {
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin = dp2px(20)
            itemView.setPadding(0, 0, 0, 0)
            itemView.tagView.setVisible()
            itemView.setBackgroundResource(R.drawable.ic_white_all_bg)
        } else {
            (itemView.layoutParams as RecyclerView.LayoutParams).topMargin = 0
            // These resets come first because recycled views keep old settings. For example, a
            // view last bound as the bottom row has a hidden tag that must show again when it
            // becomes a middle row.
            itemView.setPadding(
                0,
                0,
                0,
                0
            )
            itemView.tagView.setVisible()
            // Only the first row gets 20dp of top padding. Only the last row hides its tag, which
            // leaves no tag below the card's final entry. Every row in between gets the center
            // background.
            when (position) {
                0 -> {
                    itemView.setPadding(
                        0,
                        dp2px(20),
                        0,
                        0
                    )
                    itemView.setBackgroundResource(R.drawable.ic_white_top_bg)
                }
                size - 1 -> {
                    itemView.setBackgroundResource(R.drawable.ic_white_bottom_bg)
                    itemView.tagView.setInVisible()
                }
                else -> itemView.setBackgroundResource(R.drawable.ic_white_center_bg)
            }
        }
        itemView.tv_guide_fine_title.text = record.name
        itemView.tv_guide_fine_time.text = record.publishTime
        itemView.tv_guide_fine_number.text = "${record.accessNum}人阅读"
        BitmapHelp.displayImage(
            record.poster,
            itemView.iv_guide_fine_poster,
            R.drawable.place_holder,
            false,
            dp2px(5)
        )
        // The reader count is written again before the jump, and a null `resType` is passed as an
        // empty string.
        itemView.setOnClickListener {
            itemView.tv_guide_fine_number.text = "${record.accessNum}人阅读"
            JumpUtil.startWebViewActivity(
                it.context,
                record.resType.orEmpty(),
                record.logicSourceId.toString()
            )
        }
    }
}
