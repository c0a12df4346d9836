/*
 * Lays out popular-item cards sized against a 750-unit width, so each card covers 580 parts of the
 * screen width. The title is 60 dp narrower than the card, and the poster is stretched to fill it.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.TodayPopularBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_home_rmtj.*

class HomeRmtjAdapt(list: MutableList<TodayPopularBean>) : BaseRecycleAdapt<TodayPopularBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_rmtj, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: TodayPopularBean) {
        // With a screenWidth of 1080, 1080 × 580 / 750 = 835.2, which truncates to 835 px.
        holder.containerView?.layoutParams?.width = (MyApp.screenWidth * 580 / 750f).toInt()
        holder.img.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(record.poster, holder.img, R.drawable.place_holder, false, 5.dp2px())
        // Uses the same 835.2 px card width minus 60 dp; if 60.dp2px() gives 180, the title is 655
        // px wide.
        holder.titleTxv?.layoutParams?.width = (MyApp.screenWidth * 580 / 750f - 60.dp2px()).toInt()
        holder.titleTxv.text = record.name ?: ""
    }
}
