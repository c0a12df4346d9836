/*
 * A looping live-stream carousel that uses the same endless-count and remainder scheme as
 * HomeDcgAdapt. Each cell sets its status label from state and loads the poster with Glide into a
 * ColorPickImageView. It also listens for a picked color. When a color arrives, the cell reveals
 * its dash overlay and forwards the index and color to the adapter-wide colorGetListener.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.ui.widget.ColorPickImageView

import kotlinx.android.extensions.LayoutContainer

/**
 * 首页——直播轮播
 */
class HomeLivePageAdapt(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    /**
     * An empty list reports 0, so the remainder in getItem is never taken with a zero divisor.
     */
    override fun getItemCount(): Int = if (list.isNotEmpty()) Int.MAX_VALUE else list.size

    /**
     * For example, with 5 banners, position 12 maps to 12 % 5 = 2.
     */
    override fun getItem(position: Int): BannerNewBean? =
        list.getOrNull(position % list.size)

    /**
     * Every cell shares a single view type.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapt_home_live_page, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        // "0" and "1" each get their own label. Any other state value falls through to the preview
        // label.
        if (record.state.equals("0"))
            holder.containerView!!.findViewById<TextView>(R.id.live_status).text = "直播回看"
        else if (record.state.equals("1"))
            holder.containerView!!.findViewById<TextView>(R.id.live_status).text = "正在直播"
        else
            holder.containerView!!.findViewById<TextView>(R.id.live_status).text = "直播预告"

        // The overlay is hidden at the start of each bind. A recycled cell then shows it only
        // after a color arrives for its new image.
        holder.containerView!!.findViewById<RatioImageView>(R.id.dashImg).setGone()
        // The raw adapter position is stored here, and it can be far larger than the list size.
        holder.containerView!!.findViewById<ColorPickImageView>(R.id.img).index = position
        holder.containerView!!.findViewById<ColorPickImageView>(R.id.img).setColorListener { index, color ->
            if (color != null) {
                holder.containerView!!.findViewById<RatioImageView>(R.id.dashImg).setVisible()
                // Only non-null colors reach the listener. The field is read when the callback
                // fires, so a listener set after binding still receives later colors.
                colorGetListener?.let { it(index, color) }
            }
        }

        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.name
        val img = holder.containerView!!.findViewById<ColorPickImageView>(R.id.img)
        // DiskCacheStrategy.ALL caches the image on disk. The same placeholder is shown while
        // loading and after a failed load.
        Glide.with(img.context).load(record.poster)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.place_holder)
            .error(R.drawable.place_holder)
            .into(holder.containerView!!.findViewById<ColorPickImageView>(R.id.img))
        Log.i("当前名字：", "--------" + record.name)

    }

    /**
     * This callback is shared by all cells and stays null until setColorListener is called.
     */
    private var colorGetListener: ((Int?, Int?) -> Unit)? = null
    fun setColorListener(call: ((Int?, Int?) -> Unit)?) {
        colorGetListener = call
    }

}
