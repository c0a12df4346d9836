package com.welberel.library_base.base.adapt

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlinx.android.extensions.LayoutContainer

/**
 * This holder exposes its row view as containerView, so bindView can find child views through
 * LayoutContainer.
 */
class BaseViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer{
    override val containerView: View = containerView
}
