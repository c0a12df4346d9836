/*
 * Binds a section-header row like the title-only header, and adds a tag label and an optional link
 * to another adapter's contents. When an adapter is passed, an observer registered at construction
 * hides the header whenever that adapter reports a full data change with zero items, and shows it
 * otherwise. The visibility flag is read only in bindView, so every change goes through
 * setTitleVisibility, which rebinds. The "more" label needs both a callback and hideMore set to
 * false.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R

import kotlinx.android.extensions.LayoutContainer

class AdaptHotTitle(
    private val title: String,
    private var tag : String = "HOT",
    private var isShowTag : Boolean = false,
    private val adapt: DelegateAdapter.Adapter<*> ?= null,
    private val hideMore: Boolean = false,
    private val moreClick: (() -> Unit)? = null,
    ): SingleDelegateAdapter() {
    private var isVisible = true

    init {
        // Show the title only while the observed adapter has items
        adapt?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                if (adapt!!.itemCount > 0){
                    setTitleVisibility(true)
                }else{
                    setTitleVisibility(false)
                }
            }
        })
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View =
        LayoutInflater.from(parent.context).inflate(R.layout.layout_home_group_title_item, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer) {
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
        holder.containerView!!.findViewById<TextView>(R.id.tv_more).visibility = if (moreClick != null && !hideMore) View.VISIBLE else View.GONE
        // The tag text is set on every bind, even while the tag is hidden, and defaults to HOT.
        holder.containerView!!.findViewById<TextView>(R.id.tv_tag).text = tag
        holder.containerView!!.findViewById<TextView>(R.id.tv_tag).visibility = if (isShowTag) View.VISIBLE else View.GONE
        holder.containerView!!.findViewById<TextView>(R.id.tv_more).setOnClickListener { moreClick?.invoke()}
        holder.containerView?.let {
            // Height is reset in both branches because layout params persist on the recycled view
            // across binds.
            if (isVisible){
                it.setVisible()
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }else{
                it.setGone()
                it.layoutParams?.height = 0
            }
        }
    }

    var titleVisibility: Boolean
        get() = isVisible
        /**
         * JvmName renames the setter because a default setter would compile to the same JVM
         * signature as setTitleVisibility(Boolean) and clash. Kotlin callers still assign
         * titleVisibility as a normal property.
         */
        @JvmName("assignTitleVisibility") set(value) = setTitleVisibility(value)

    fun setTitleVisibility(b : Boolean){
        isVisible = b
        notifyDataSetChanged()
    }
}
