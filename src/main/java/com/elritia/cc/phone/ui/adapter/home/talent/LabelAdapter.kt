/*
 * Renders LabelBean tags as text chips. The chip at selectPosition gets a red background and white
 * text, and every other chip is drawn plain with dark text. bindView reads selectPosition each
 * time a row is bound.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.LabelBean
import kotlinx.android.extensions.LayoutContainer

class LabelAdapter(list: List<LabelBean>) : BaseRecycleAdapt<LabelBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_live_list_tag, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: LabelBean) {
        holder.containerView!!.findViewById<TextView>(R.id.tv_tag).text = record.labelName
        // Both branches set the background and the text color, so a recycled row that was
        // highlighted is reset when it is bound to another position.
        if (selectPosition == position) {
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.bg_red_btn)
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setTextColor(holder.containerView!!.context.resources.getColor(R.color.white))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).background = null
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setTextColor(holder.containerView!!.context.resources.getColor(R.color.color_333333))
        }
    }

    /**
     * Starts at 0, so the first label shows as selected. Assigning it changes only what later
     * bindView calls draw.
     */
    var selectPosition: Int = 0

}
