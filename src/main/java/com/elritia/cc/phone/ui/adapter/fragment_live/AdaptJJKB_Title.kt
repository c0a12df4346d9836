/*
 * Shows a single title row whose visibility follows isVisible, collapsing it to zero height when
 * hidden.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.mx.welronia.anytype.SingleLineAdapt

/**
 * 社群直播 - 精彩看点标题
 */
class AdaptJJKB_Title(var isVisible: Boolean = true) : SingleLineAdapt() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_jjkb_title_item, parent, false)
    }

    /**
     * isVisible is read on each bind, so a change shows only after the row is rebound. When
     * layoutParams is still null, only the visibility changes.
     */
    override fun bindView(itemView: View) {
        if (isVisible) {
            itemView.setVisible()
            itemView.layoutParams?.let {
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        } else {
            itemView.setGone()
            itemView.layoutParams?.let {
                it.height = 0
            }
        }
    }
}
