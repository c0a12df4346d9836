package com.mx.welronia.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

/**
 * Holder of the welronia adapters; a LayoutContainer, so bindView code can use synthetic views.
 */
class BaseViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
