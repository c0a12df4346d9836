/*
 * Binds a single section-header row for a delegate-based list. The row is inflated from a shared
 * title layout, and its image background is picked by matching the title text against five fixed
 * strings. A "more" label appears only when a click callback was given. Whether the whole row
 * shows is held in one flag that bindView reads, so setTitleVisibility changes the flag and then
 * forces a rebind.
 */
package com.elritia.cc.phone.ui.adapter.fragment_gdj

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R

import kotlinx.android.extensions.LayoutContainer

class AdaptGdjTitle(
    private val icon: Int,
    private val title: String,
    private val moreClick: (() -> Unit)? = null,
): SingleDelegateAdapter() {
    private var isVisible = true

    override fun createItem(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.layout_home_group_title_item, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer) {
        // A title that matches none of the five cases leaves the image background unchanged.
        when(title){
            "每日推荐"->
                holder.containerView!!.findViewById<ImageView>(R.id.show_image).background = holder.containerView?.context?.getDrawable(R.mipmap.icon_gdj_mrtj)
            "淘新奇"->
                holder.containerView!!.findViewById<ImageView>(R.id.show_image).background = holder.containerView?.context?.getDrawable(R.mipmap.icon_gdj_txq)
            "听好课"->
                holder.containerView!!.findViewById<ImageView>(R.id.show_image).background = holder.containerView?.context?.getDrawable(R.mipmap.icon_gdj_thk)
            "逛市集"->
                holder.containerView!!.findViewById<ImageView>(R.id.show_image).background = holder.containerView?.context?.getDrawable(R.mipmap.icon_gdj_gsj)
            "游乡村"->
                holder.containerView!!.findViewById<ImageView>(R.id.show_image).background = holder.containerView?.context?.getDrawable(R.mipmap.icon_gdj_yxc)
        }
        // With no callback the label is gone; the listener below is still attached, but it invokes
        // nothing.
        holder.containerView!!.findViewById<TextView>(R.id.tv_more).visibility = if (moreClick != null) View.VISIBLE else View.GONE
        holder.containerView!!.findViewById<TextView>(R.id.tv_more).setOnClickListener { moreClick?.invoke()}
        holder.containerView?.let {
            // Both branches set the height because layout params persist on the view across binds,
            // so a row once shrunk to 0 must get WRAP_CONTENT back when it is shown again.
            if (isVisible){
                it.setVisible()
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }else{
                it.setGone()
                it.layoutParams?.height = 0
            }
        }
    }

    fun setTitleVisibility(b : Boolean){
        isVisible = b
        notifyDataSetChanged()
    }
}
