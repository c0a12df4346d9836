/*
 * Binds a single button row whose label and tap action come from the constructor, and whose
 * visibility follows the isVisibility flag, read on each bind.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R

import kotlinx.android.extensions.LayoutContainer

class AdaptHot_BtnAllTag(
    var isVisibility: Boolean = true,
    private val title: String = "查看全部",
    private val click: (() -> Unit)? = null
): SingleDelegateAdapter() {

    override fun createItem(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.layout_home_activity_view_all_item, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer) {
        holder.containerView!!.findViewById<TextView>(R.id.tv_look_all).text = title
        // With no click callback, the label still receives taps but does nothing.
        holder.containerView!!.findViewById<TextView>(R.id.tv_look_all).setOnClickListener { click?.invoke() }
        // The height is set in both branches so a row hidden with height 0 regains WRAP_CONTENT
        // when it is shown again.
        holder.containerView?.let {
            if (isVisibility){
                it.setVisible()
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }else{
                it.setGone()
                it.layoutParams?.height = 0
            }
        }
    }
}
