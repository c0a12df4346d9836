/*
 * Renders category tags as chips. The chip at selectPosition gets the red background and white
 * text, and every other chip gets the rounded grey background and secondary text colour. The owner
 * changes selectPosition and then rebinds the list to move the highlight.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.CategoryTagBean
import kotlinx.android.extensions.LayoutContainer

class LiveListTagAdapter(list: MutableList<CategoryTagBean>) :
    BaseRecycleAdapt<CategoryTagBean>(list) {


    /**
     * Index into the list, defaulting to 0 so the first tag starts highlighted. A value outside
     * the list highlights no chip.
     */
    var selectPosition = 0
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_live_list_tag, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: CategoryTagBean) {
        holder.containerView!!.findViewById<TextView>(R.id.tv_tag).text = record.categoryName
        // Both branches set the background and the text colour, so a recycled chip never keeps the
        // other state's look.
        if (selectPosition == position) {
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.bg_red_btn)
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setTextColor(holder.containerView!!.context.resources.getColor(R.color.white))
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).background=null
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setTextColor(holder.containerView!!.context.resources.getColor(R.color.colorSecondText))
            holder.containerView!!.findViewById<TextView>(R.id.tv_tag).setBackgroundResource(R.drawable.shape_solid_ededed_corners_100)

        }


    }
}
