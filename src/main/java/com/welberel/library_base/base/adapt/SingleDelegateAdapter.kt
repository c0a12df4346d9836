package com.welberel.library_base.base.adapt

import android.view.ViewGroup

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible

import kotlinx.android.extensions.LayoutContainer

/**
 * This adapter always shows exactly one row with no backing data. setShow switches the row between
 * visible and gone, and hiding it also sets its height to 0.
 */
abstract class SingleDelegateAdapter(layoutHelper: LayoutHelper = LinearLayoutHelper()) :
    BaseDelegateAdapter<Any>(ArrayList(), layoutHelper) {
    private var isViewShow = true


    fun setShow(show: Boolean) {
        isViewShow = show
        // This rebinds row 0 so that bindView applies the new visibility.
        notifyItemChanged(0)
    }

    // Property form of setShow.
    var show: Boolean
        get() = isViewShow
        @JvmName("assignShow") set(value) = setShow(value)

    /**
     * Each call returns a new object, so onBindViewHolder never gets null and always binds the
     * row.
     */
    final override fun getItem(position: Int): Any? = Any()

    final override fun getItemCount(): Int = 1

    final override fun bindView(position: Int, holder: LayoutContainer, record: Any) {
        if (isViewShow) {
            holder.containerView.setVisible()
            holder.containerView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            holder.containerView.setGone()
            // A height of 0 keeps the hidden row from taking space. The shown branch restores
            // WRAP_CONTENT.
            holder.containerView?.layoutParams?.height = 0
        }
        // Subclasses fill in the row here whether it is shown or hidden.
        bindView(position, holder)
    }

    abstract fun bindView(position: Int, holder: LayoutContainer)
}
