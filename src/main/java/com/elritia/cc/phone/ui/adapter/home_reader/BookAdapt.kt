/*
 * Binds each BookBean into a book row. The cover comes from fileRoot, turned into a full address
 * by HttpUrls.getRealUrl, and name, author and memo fill the text views.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt
import kotlinx.android.synthetic.main.layout_home_read_book_03_item.view.*

class BookAdapt() : BaseTypeAdapt<BookBean>() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_read_book_03_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: BookBean) {
        // The corner radius is 5dp converted to pixels and truncated to Int. Position is unused,
        // and no click listener is set in this adapter.
        BitmapHelp.displayImage(HttpUrls.getRealUrl(record.fileRoot),itemView.iv_book_pic,
            R.drawable.place_holder, true, dp2px(5).toInt())
        itemView.tv_book_name.text = record.name
        itemView.tv_author_info.text = record.author
        itemView.tv_book_brief.text = record.memo
    }
}
