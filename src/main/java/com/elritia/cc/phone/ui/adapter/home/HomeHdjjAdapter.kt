/*
 * Binds BannerNewBean entries from the home package into cells that have an image and a title.
 * getItem substitutes an empty bean for a null lookup, and bindView hands the poster to BitmapHelp
 * along with a placeholder, true and a 10dp pixel value.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeHdjjAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun getItemCount() = super.getItemCount()

    /**
     * A default bean keeps bindView non-null when the base lookup finds no item.
     */
    override fun getItem(position: Int): BannerNewBean = super.getItem(position) ?: BannerNewBean()

    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.layout_home_hdjj, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // 10.dp2px() turns 10dp into pixels for the current screen density before it is passed on.
        BitmapHelp.displayImage(
            record.poster, holder.containerView!!
                .findViewById(R.id.show_hdjj_img), R.drawable.place_holder, true, 10.dp2px()
        )
        holder.containerView!!.findViewById<TextView>(R.id.show_hdjj_title).text = record.name
    }
}
