/*
 * Shows a single "view all" row whose label and click action come from the constructor.
 * isVisibility is read on each bind, either showing the row at wrap-content height or hiding it
 * with zero height, so a change takes effect only after the row is rebound.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.mx.welronia.anytype.SingleLineAdapt

class CheckAllAdapter(
    var isVisibility: Boolean = true,
    private val title: String = "查看全部",
    private val click: (() -> Unit)? = null
) :
    SingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_activity_view_all_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<TextView>(R.id.tv_look_all).text = title
        itemView.findViewById<TextView>(R.id.tv_look_all).setOnClickListener {
            click?.invoke()
        }
        if (isVisibility) {
            itemView.setVisible()
            // Height is restored here because the hidden branch sets it to 0. Without this, a row
            // shown again after being hidden would stay collapsed.
            itemView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            itemView.setGone()
            itemView.layoutParams?.height = 0
        }
    }

}
