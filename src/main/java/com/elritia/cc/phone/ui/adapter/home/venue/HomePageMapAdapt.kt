/*
 * Shows BannerNewBean records from the home bean package as an endless carousel. The item count is
 * Integer.MAX_VALUE whenever the list has data, and getItem maps any position back onto the list
 * by remainder. Each page shows the poster, name, venue address and category name.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomePageMapAdapt(list: MutableList<BannerNewBean>): BaseRecycleAdapt<BannerNewBean>(list) {
    /**
     * Every position reports view type 0, so all pages use the single adapt_home_map_page layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }
    private var colorGetListener:((Int,Int)->Unit)?=null
    ////需要无限滚动
    override fun getItemCount(): Int = if (list.isNotEmpty()) Integer.MAX_VALUE else  list.size

    /**
     * The position wraps by remainder. With 3 records, position 7 gives 7 % 3 = 1, the second
     * record. An empty list has a count of 0.
     */
    override fun getItem(position: Int) = list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_map_page, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<RatioImageView>(R.id.map_img),
            R.drawable.place_holder
        )
        holder.containerView!!.findViewById<TextView>(R.id.map_name).text=record.name
        holder.containerView!!.findViewById<TextView>(R.id.map_address).text=record.venueAddress
        holder.containerView!!.findViewById<TextView>(R.id.map_fl).text=record.resCategoryName

    }
    fun setColorListener(call:((Int,Int)-> Unit)?){

        this.colorGetListener= call

    }
}
