/*
 * Shows live-stream cards, two per row: each card's width is set from the screen width, and it
 * shows the poster, the name and a status tag chosen from record.state.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.home_people_stage_list.*

/**
 * 直播图片
 */
class HomePeopleStageListAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.home_people_stage_list, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // Half of what remains after 50 dp is taken off the screen width; if screenWidth is 1080
        // and 50.dp2px() gives 150, each card is (1080 − 150) / 2 = 465 px wide.
        holder.containerView?.layoutParams?.width = ((MyApp.screenWidth - 50.dp2px()) / 2f).toInt()
        BitmapHelp.displayImage(record.poster, holder.show_image, R.drawable.place_holder, false, 5.dp2px())
        holder.show_name.text = record.name
        when {
            // State 0 means replay, 1 means live now and 2 means upcoming; a null state or any
            // other value leaves tv_tag's text unchanged.
            record.state?.toInt() == 0 -> {
                holder.tv_tag.text = "直播回看"
            }
            record.state?.toInt() == 1 -> {
                holder.tv_tag.text = "正在直播"

            }
            record.state?.toInt() == 2 -> {
                holder.tv_tag.text = "直播预告"
            }
        }
    }
}
