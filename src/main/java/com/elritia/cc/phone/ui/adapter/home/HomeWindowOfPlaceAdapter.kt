/*
 * Binds place records to fixed-width cards, each sized to half of the screen width left after
 * subtracting 50.dp2px(), then shows the rounded poster, the name and the venue.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.home_window_of_place_adapter.*

class HomeWindowOfPlaceAdapter(list: MutableList<BannerNewBean>) :
    BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.home_window_of_place_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {

        // Set on every bind so recycled cards keep the same width. For example, a 1080 px screen
        // with 50.dp2px() equal to 150 gives (1080 - 150) / 2f = 465, and toInt drops any .5.
        holder.containerView?.layoutParams?.width =
            ((MyApp.getScreenWidth() - 50.dp2px()) / 2f).toInt()

        BitmapHelp.displayImage(
            record.poster,
            holder.show_image,
            R.drawable.place_holder,
            radius = 5.dp2px()
        )

        holder.show_name.text = record.name
        holder.show_address.text = record.bookSourceVenue
    }
}
