/*
 * Single delegate item that draws a group title next to an icon button. The button is shown and
 * clickable only when a moreClick is passed in.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_home_group_title_icon_item.*

class AdaptHot_IconTitle(
    private val title: String,
    private val icon: Int,
    private val moreClick : (()->Unit) ?= null
) : SingleDelegateAdapter() {
    private var isVisible = true

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_group_title_icon_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer) {
        holder.tv_group_title.text = title
        holder.tv_more.setImageResource(icon)
        // With no moreClick the icon is hidden, so the listener set below cannot be reached by a
        // tap.
        holder.tv_more.visibility = if (moreClick!=null) View.VISIBLE else View.GONE
        holder.tv_more.setOnClickListener {
            moreClick?.invoke()
        }
        holder.apply {
            // Shows or hides the whole item row according to isVisible, which starts as true.
            if (isVisible) containerView?.setVisible() else containerView?.setGone()
        }
    }

}
