/*
 * Drives a looping pager of banner pages. Each page shows the record's name and its poster, loaded
 * through Glide with full disk caching and a placeholder for both loading and errors. The item
 * count and getItem wrap a finite list into an endless one. A color reported by the image view
 * shows the dash image and is relayed to the setColorListener callback.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.adapt_home_xcy_page.*

class HomeXcyPageAdapt(list: MutableList<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    // Report an effectively endless count so the pager can loop over the items
    override fun getItemCount(): Int {
        // An empty list yields 0, which keeps getItem's modulo from dividing by zero.
        return if (list.isNotEmpty()) Int.MAX_VALUE else list.size
    }

    // With 4 items, position 10 maps to 10 % 4 = 2, the third record.
    override fun getItem(position: Int): BannerNewBean? = list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_xcy_page, parent, false)
    }

    private var colorGetListener: ((Int?, Int?) -> Unit)? = null
    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // Reset on every bind so a recycled page does not keep the dash image from an earlier
        // record.
        holder.dashImg.setGone()
        holder.img.setIndex(position)
        holder.img.setColorListener { index, color ->
            if (color != null) {
                holder.dashImg.setVisible()
                colorGetListener?.invoke(index, color)
            }
        }
        holder.show_name.text = record.name
        Glide.with(holder.img.context)
            .load(record.poster)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.place_holder)
            .error(R.drawable.place_holder)
            .into(holder.img)
        Log.i("当前名字：","--------" + record.name)
    }

    fun setColorListener(call: ((Int?, Int?) -> Unit)?) {
        colorGetListener = call
    }

}
