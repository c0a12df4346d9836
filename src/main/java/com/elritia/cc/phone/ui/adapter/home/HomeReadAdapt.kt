/*
 * Lays out reading items so that three fit across the screen. Each one has a stretched poster, a
 * title and an author line built with emptyOr.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.emptyOr
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_home_read.*

class HomeReadAdapt(list: MutableList<Home_HomeBean>) : BaseRecycleAdapt<Home_HomeBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_read, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_HomeBean) {
        // A third of the screen width; if screenWidth is 1080, each item is 360 px wide.
        holder.containerView?.layoutParams?.width = (MyApp.screenWidth / 3f).toInt()
        // FIT_XY stretches the poster to the view's exact size and ignores its aspect ratio.
        holder.img.scaleType = ImageView.ScaleType.FIT_XY
        BitmapHelp.displayImage(record.poster, holder.img, R.drawable.place_holder, false, 5.dp2px())
        // A null name becomes an empty title.
        holder.titleTxv.text = record.name ?: ""
        // The author line is 作者： followed by the result of emptyOr, which is given 暂无 as its
        // fallback.
        holder.subTitleTxv.text = "作者：${record.bookAuthor.emptyOr("暂无")}"
    }
}
