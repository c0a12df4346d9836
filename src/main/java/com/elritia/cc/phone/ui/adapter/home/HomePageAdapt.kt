/*
 * Feeds banner posters into an endlessly looping list: getItemCount reports Int.MAX_VALUE and
 * getItem folds each position back onto the list by modulo. bindView loads each poster into img
 * and passes non-null colors that the image view reports to one listener set through
 * setColorListener.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_home_page.*

class HomePageAdapt(list: MutableList<BannerBean>) : BaseRecycleAdapt<BannerBean>(list) {
    // 列表非空时返回 Int.MAX_VALUE，实现无限循环滚动
    override fun getItemCount(): Int {
        // An empty list yields 0, so no position exists and getItem, whose modulo would divide by
        // zero, is never reached.
        return if (list.isNotEmpty()) Int.MAX_VALUE else list.size
    }

    // 按列表长度取模，循环取数据
    override fun getItem(position: Int): BannerBean? = list.getOrNull(position % list.size)
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_page, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerBean) {
        // Reset on every bind because a recycled holder may still show dashImg from an earlier
        // item.
        holder.dashImg.setGone()
        // The raw position goes in, not position % list.size, so index values reported back are on
        // that unfolded scale.
        holder.img.setIndex(position)
        holder.img.setColorListener { i, integer ->
            if (integer != null) {
                holder.dashImg.setVisible()
                colorGetListener?.invoke(i, integer)
            }
        }
        BitmapHelp.displayImage(record.posterImg, holder.img, R.drawable.place_holder)
    }
    // Stays null until setColorListener runs, and a later call replaces the earlier listener.
    private var colorGetListener: ((index: Int?, color: Int?) -> Unit)? = null
    fun setColorListener(call: (index: Int?, color: Int?) -> Unit) {
        colorGetListener = call
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
