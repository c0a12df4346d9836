/*
 * Same endless banner loop as HomePageAdapt, but for BannerNewBean items in the
 * adapt_home_dfy_page layout. The poster field is loaded into img, the raw position is assigned to
 * the view's index property, and non-null colors from the view are passed on to the single
 * listener held in colorGetListener.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_home_dfy_page.*

class HomePageDfyAdapt(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    // 列表非空时返回 Int.MAX_VALUE，实现无限循环滚动
    override fun getItemCount(): Int {
        // Returns 0 for an empty list, so getItem's modulo by list.size never runs with a zero
        // divisor.
        return if (list.isNotEmpty()) Int.MAX_VALUE else list.size
    }

    // 按列表长度取模，循环取数据
    override fun getItem(position: Int): BannerNewBean? = list.getOrNull(position % list.size)
    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_dfy_page, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // Cleared before each bind so a reused holder does not carry dashImg over from another
        // poster.
        holder.dashImg.setGone()
        holder.img.index = position
        holder.img.setColorListener { i, integer ->
            if (integer != null) {
                holder.dashImg.setVisible()
                colorGetListener?.invoke(i, integer)
            }
        }
        BitmapHelp.displayImage(record.poster, holder.img, R.drawable.place_holder)
    }
    // Holds one callback at a time; it is null until setColorListener is called.
    private var colorGetListener: ((index: Int?, color: Int?) -> Unit)? = null
    fun setColorListener(call: (index: Int?, color: Int?) -> Unit) {
        colorGetListener = call
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }
}
