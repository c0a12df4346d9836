/*
 * Banner adapter that shows each PageData's resPoster as a full-size image, reusing
 * HomeBannerAdapter's view holder. onCreateHolder builds the ImageView, onBindView loads the
 * poster with Glide, and updateData replaces the backing list mDatas.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PageData
import com.youth.banner.adapter.BannerAdapter

class LiveBannerAdapter(datas: List<PageData>) :
    BannerAdapter<PageData, HomeBannerAdapter.BannerViewHolder>(datas) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): HomeBannerAdapter.BannerViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // FIT_XY stretches the poster to fill the banner without keeping its aspect ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        return HomeBannerAdapter.BannerViewHolder(imageView)
    }

    override fun onBindView(holder: HomeBannerAdapter.BannerViewHolder?, data: PageData?, position: Int, size: Int) {
        holder?.let {
            Glide.with(holder.imageView).load(data?.resPoster).placeholder(R.drawable.place_holder).into(holder.imageView)
        }
    }


    fun  updateData(datas: List<PageData>?) {
        datas?.let {
            // A null or empty list leaves the current banners in place rather than clearing them.
            if (datas.isNotEmpty()) {
                if (mDatas.isNotEmpty()) {
                    mDatas.clear()
                }
                mDatas.addAll(datas)
                notifyDataSetChanged()
            }
        }
    }
}
