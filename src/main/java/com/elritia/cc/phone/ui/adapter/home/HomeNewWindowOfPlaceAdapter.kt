/*
 * Binds BannerNewBean records into home_window_of_place_new_adapter rows showing a poster with
 * corners rounded by dp2px(5), the name and an access count. Unlike the looping adapters here, it
 * keeps the base item count and item lookup.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class HomeNewWindowOfPlaceAdapter(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list){
    protected override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.home_window_of_place_new_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(record.poster, holder.containerView!!.findViewById<RatioImageView>(R.id.show_image), R.drawable.place_holder, radius = dp2px(5))
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.name
        // TextUtils.isEmpty is true for both null and an empty string, so a missing accessNum
        // shows "0" rather than a blank.
        if (TextUtils.isEmpty(record.accessNum)){
            holder.containerView!!.findViewById<TextView>(R.id.show_fire_num).text = "0"
        }else{
            holder.containerView!!.findViewById<TextView>(R.id.show_fire_num).text = record.accessNum
        }
    }




}
