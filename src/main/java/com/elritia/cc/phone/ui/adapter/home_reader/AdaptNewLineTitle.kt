package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.mx.welronia.anytype.BaseTypeAdapt
import com.mx.welronia.anytype.SingleLineAdapt
import kotlinx.android.synthetic.main.layout_home_group_new_title.view.*

class AdaptNewLineTitle(private val title: String, private val tag: String? = null,  second: BaseTypeAdapt<*>? = null, private var isIcon: Boolean = false, private var ivIcon: Int = R.mipmap.icon_map_tag, private val moreAction: (() -> Unit)? = null, private val showLine: Boolean = false ) : SingleLineAdapt() {

    init {
        if (second != null) showWithAdapt(second)
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_group_new_title, parent, false)
    }

    override fun bindView(itemView: View) {
        // Unlike AdaptLineTitle, the title is shown as text instead of being mapped to an image.
        itemView.tv_group_title.text = title
        itemView.tv_tag.text = tag
        // A marker line before the title when the caller asks for one.
        itemView.v_line.visibility = if (showLine) View.VISIBLE else View.GONE

        // With isIcon the icon replaces the more text and stays visible even without moreAction;
        // taps then do nothing.
        if (isIcon) {
            itemView.tv_more.setGone()
            itemView.iv_icon.setVisible()
            itemView.iv_icon.setImageResource(ivIcon)
            itemView.iv_icon.setOnClickListener {
                moreAction?.invoke()
            }
        } else {
            // The more text appears only when moreAction is set.
            itemView.tv_more.visibility = if (moreAction != null) View.VISIBLE else View.GONE
            itemView.iv_icon.setGone()
            itemView.tv_more.setOnClickListener {
                moreAction?.invoke()
            }
        }
    }
}
