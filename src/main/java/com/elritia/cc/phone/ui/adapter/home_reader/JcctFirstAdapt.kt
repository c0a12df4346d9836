/*
 * Binds a featured recommendation card: background, title, description, listen count and a poster
 * loaded with a placeholder. A tap refreshes the count text and then opens a web view for the
 * record when its `resType` is present.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt
import kotlinx.android.synthetic.main.layout_home_read_book_01_item.view.*

class JcctFirstAdapt : BaseTypeAdapt<Recommend>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_read_book_01_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: Recommend) {
        itemView.setBackgroundResource(R.drawable.ic_read_book_bg_jcct)
        itemView.tv_book_title.text = record.name
        itemView.tv_book_dec.text = record.resDesc
        itemView.tv_book_info.text = "${record.accessNum} 人听过"
        BitmapHelp.displayImage(
            record.poster,
            itemView.iv_book_img, R.drawable.place_holder,
            false,
            dp2px(5)
        )
        itemView.setOnClickListener {
            // The safe call skips the text update if the view lookup returns null.
            itemView.tv_book_info?.run {
                this.text = "${record.accessNum} 人听过"

            }
            // Without a `resType` no page opens; `publishAppUrl` is passed along by name.
            record.resType?.let { resType ->
                JumpUtil.startWebViewActivity(itemView.context, resType, record.logicSourceId, publishAppUrl = record.publishAppUrl)
            }
        }
    }
}
