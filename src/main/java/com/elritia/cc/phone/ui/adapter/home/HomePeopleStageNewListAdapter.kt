/*
 * Binds live-stream cards with a poster, a name and a visitor count. accessNum is shown as it is,
 * except that a null or empty value is shown as "0".
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.home_people_stage_new_list.*

/**
 * 直播图片
 */
class HomePeopleStageNewListAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.home_people_stage_new_list, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(record.poster, holder.show_image, R.drawable.place_holder, false, 5.dp2px())
        holder.show_name.text = record.name
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the "0"
        // label.
        if (TextUtils.isEmpty(record.accessNum)) {
            holder.show_fire_num.text = "0"
        } else {
            holder.show_fire_num.text = record.accessNum
        }
    }
}
