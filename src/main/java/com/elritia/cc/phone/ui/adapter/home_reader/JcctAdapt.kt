/*
 * Binds the rows of a recommendation list. Only the first row shows the `iv_rec` icon, and every
 * row except the last shows a divider. A tap opens a web view for the record.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Recommend
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.BaseTypeAdapt
import kotlinx.android.synthetic.main.layout_home_read_book_02_item.view.*

class JcctAdapt : BaseTypeAdapt<Recommend>() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_read_book_02_item, parent, false)
    }

    override fun bindView(position: Int, itemView: View, record: Recommend) {
        itemView.iv_rec.visibility = if (position < 1) View.VISIBLE else View.GONE
        // The title is capped at 40% of screen width; on a 1080px screen that is 432px.
        itemView.tv_sound_title.maxWidth = (MyApp.screenWidth * 0.4f).toInt()
        itemView.tv_sound_title.text = record.name
        if (position == list.size - 1) {
            itemView.line.visibility = View.GONE
        } else {
            itemView.line.visibility = View.VISIBLE
        }
        itemView.setOnClickListener {
            // A null `resType` makes the tap do nothing.
            record.resType?.let { resType ->
                JumpUtil.startWebViewActivity(itemView.context, resType, record.logicSourceId, publishAppUrl = record.publishAppUrl)
            }
        }
    }
}
