/*
 * Supplies the pages of the home carousel. Each page is a full-size ImageView built in code and
 * stretched with FIT_XY, and Glide loads the banner's posterImg into it, showing a placeholder
 * until it arrives. updateData swaps the banner library's mDatas contents and redraws.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.HomeBanner
import com.youth.banner.adapter.BannerAdapter

/**
 * Function: 顶部轮播图适配器
 *
 * @Desc: 自定义实现
 */
class HomeBannerAdapter(dataList: List<HomeBanner>) : BannerAdapter<HomeBanner, HomeBannerAdapter.BannerViewHolder>(dataList){

    class BannerViewHolder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder passes the ImageView itself as the holder's root
         * view.
         */
        var imageView : ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        // A null parent throws here.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder?, data: HomeBanner?, position: Int, size: Int) {
        // A null holder is skipped. A null data item still reaches Glide as a null model.
        holder?.let {
            Glide.with(it.imageView)
                .load(data?.posterImg)
                .placeholder(R.drawable.place_holder)
                .into(it.imageView)
        }
    }

    /**
     * 更新数据
     */
    fun updateData(datas: List<HomeBanner>?) {
        datas?.let {
            // A null or empty list is ignored, so the carousel keeps its old banners and cannot be
            // emptied through this method.
            if (it.isNotEmpty()) {
                if (mDatas.isNotEmpty()) {
                    mDatas.clear()
                }
                mDatas.addAll(it)
                notifyDataSetChanged()
            }
        }
    }
}
