/*
 * Builds a section header row for the typed-adapter list. It inflates a title layout, picks a
 * header image from the title, and shows an optional tag. It then offers either a "more" text or
 * an icon, and both run moreClick. When an adapter is passed in, the init block hands it to
 * showWithAdapt at construction.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.mx.welronia.anytype.BaseTypeAdapt
import com.mx.welronia.anytype.SingleLineAdapt
import kotlinx.android.synthetic.main.layout_home_group_title_item.view.*

class AdaptLineTitle(private val title: String, private val tag: String? = null,  adapt: BaseTypeAdapt<*>? = null, private var isIcon: Boolean = false, private var ivIcon: Int = R.mipmap.icon_map_tag, private val moreClick: (() -> Unit)? = null ) : SingleLineAdapt() {

    init {
        // This runs during construction, before any bind; with a null adapter showWithAdapt is
        // never called.
        if (adapt != null) showWithAdapt(adapt)
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_group_title_item, parent, false)
    }

    override fun bindView(itemView: View) {
        // The title only selects one of five header images by exact string match. Any other title
        // leaves show_image's background unchanged, and the title is not written into a text view
        // here.
        when (title) {
            "听好课" -> {
                itemView.show_image.background = itemView.show_image.context.getDrawable(R.mipmap.icon_gdj_thk)
            }
            "游乡村" -> {
                itemView.show_image.background = itemView.show_image.context.getDrawable(R.mipmap.icon_gdj_yxc)
            }
            "淘新奇" -> {
                itemView.show_image.background = itemView.show_image.context.getDrawable(R.mipmap.icon_gdj_txq)
            }
            "逛市集" -> {
                itemView.show_image.background = itemView.show_image.context.getDrawable(R.mipmap.icon_gdj_gsj)
            }
            "每日推荐" -> {
                itemView.show_image.background = itemView.show_image.context.getDrawable(R.mipmap.icon_gdj_mrtj)
            }
        }
        // A null tag clears the tag text.
        itemView.tv_tag.text = tag

        // In icon mode the icon is shown even when moreClick is null, so taps then do nothing.
        // Otherwise the "more" text appears only when moreClick is set.
        if (isIcon) {
            itemView.tv_more.setGone()
            itemView.iv_icon.setVisible()
            itemView.iv_icon.setImageResource(ivIcon)
            itemView.iv_icon.setOnClickListener {
                moreClick?.invoke()
            }
        } else {
            itemView.tv_more.visibility = if (moreClick != null) View.VISIBLE else View.GONE
            itemView.iv_icon.setGone()
            itemView.tv_more.setOnClickListener {
                moreClick?.invoke()
            }
        }
    }
}
