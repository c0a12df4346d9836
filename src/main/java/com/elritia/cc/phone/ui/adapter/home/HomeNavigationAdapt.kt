/*
 * Binds BannerNewBean records into layout_home_navigation cells that show a poster and a name.
 * Each cell is resized so that six fit across the screen after a 60dp allowance.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class HomeNavigationAdapt(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): BannerNewBean {
        return super.getItem(position) ?: BannerNewBean()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_navigation, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        //重新布局大小
        holder.containerView?.layoutParams?.width = ((MyApp.screenWidth - dp2px(60))/6f).toInt()
        BitmapHelp.displayImage(record.poster, holder.containerView!!.findViewById<RatioImageView>(R.id.show_icon), R.drawable.place_holder, true)
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.name
    }
}
