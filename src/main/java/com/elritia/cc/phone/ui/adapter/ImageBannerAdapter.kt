/*
 * Generic carousel adapter for any item type. It creates full-size FIT_XY ImageView pages and
 * hands all image loading to the caller's callback, which receives the item and the page's view.
 * updateData replaces the contents the same way HomeBannerAdapter does.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/**
 * Function: 图片轮播图适配器
 *
 * @Desc: 只显示一张图，不用其他更多设置的情况实现，使用方法回调进行图片加载
 */
class ImageBannerAdapter<T>(list: List<T>, load: ((T, ImageView) -> Unit)) : BannerAdapter<T, ImageBannerAdapter.ImageViewHolder>(list) {

    /**
     * Stored as nullable even though the constructor argument is not. onBindView skips loading
     * whenever it is null.
     */
    private var loadImage: ((T, ImageView) -> Unit)? = load

    class ImageViewHolder(view: View): RecyclerView.ViewHolder(view) {
        var imageView : ImageView = view as ImageView
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageViewHolder {
        // A null parent throws here.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.FIT_XY

        return ImageViewHolder(imageView)
    }

    override fun onBindView(holder: ImageViewHolder?, data: T, position: Int, size: Int) {
        // A missing holder or callback leaves the page unchanged, showing whatever it last
        // displayed.
        if (loadImage != null && holder != null) {
            holder.imageView?.let {
                loadImage?.invoke(data, it)
            }
        }
    }

    /**
     * 更新数据
     */
    fun updateData(datas: List<T>?) {
        // A null or empty list is ignored and the current pages stay. Otherwise mDatas is refilled
        // and every page is rebound.
        datas?.let {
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
