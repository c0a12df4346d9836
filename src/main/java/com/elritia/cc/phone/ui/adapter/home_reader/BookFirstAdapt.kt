/*
 * Binds a BookBean into a highlighted book card. The card has a fixed background, the book's name,
 * memo and view count, and a cover image, and a tap opens the book detail page by id.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt
import kotlinx.android.synthetic.main.layout_home_read_book_01_item.view.*

class BookFirstAdapt : BaseTypeAdapt<BookBean>() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_read_book_01_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: BookBean) {
        // The background is set again on every bind, replacing whatever the layout set.
        itemView.setBackgroundResource(R.drawable.ic_read_book_bg_dzsk)
        itemView.tv_book_title.text = record.name
        itemView.tv_book_dec.text = record.memo
        // accessNum is written as is before the label, so 120 shows as 120 followed by the label
        // text.
        itemView.tv_book_info.text = "${record.accessNum} 人看过"
        // The rounding flag keeps its default value
        BitmapHelp.displayImage(HttpUrls.getRealUrl(record.fileRoot),itemView.iv_book_img, R.drawable.place_holder,
            radius = dp2px(5).toInt())
        // The whole card is the tap target; the detail page gets an empty first argument and the
        // id converted with toString.
        itemView.setOnClickListener {
            JumpUtil.startBookDetailH5(it.context, "", record.id.toString())
        }
    }
}
