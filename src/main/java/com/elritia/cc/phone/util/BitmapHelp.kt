/*
 * Wraps Glide image loading for views. Each method builds RequestOptions for the placeholder,
 * circle, rounded-corner or center-crop choices and then starts a load into an ImageView or a view
 * background. Most non-empty URLs are wrapped in a GlideUrl carrying an Authorization header. All
 * the display methods do nothing when the view is null.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import kotlin.jvm.JvmStatic

object BitmapHelp {

    @JvmStatic
    @JvmOverloads
    fun displayImage(url: String?, imageView: ImageView?, placence: Int? = null, isCircle: Boolean = false, radius: Int = 0, cover: Boolean = false){
        imageView?.let {
            val options = RequestOptions().apply {
                // The same resource serves as both placeholder and error image.
                placence?.let { error(it).placeholder(it) }
                // cover crops the image to fill the view before any rounding
                when{
                    // Only the first matching branch applies. A positive radius wins over
                    // isCircle, so radius 8 with isCircle true gives rounded corners, not a
                    // circle.
                    radius > 0 -> if (cover) transform(CenterCrop(), RoundedCorners(radius)) else transform(RoundedCorners(radius))
                    isCircle -> transform(CircleCrop())
                    cover -> transform(CenterCrop())
                }
            }

            if (!TextUtils.isEmpty(url)){
                // A GlideUrl with these headers, rather than the bare string, is what gets loaded
                // for any non-empty url.
                val url1 = GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "https://images.example").build())
                Glide.with(it.context).load(url1).apply(options).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
            }else{
                // A null or empty url still goes to Glide, so the error or placeholder image is
                // shown.
                Glide.with(it.context).load(url).apply(options).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
            }

        }
    }

    @JvmStatic
    fun displaySingleImage(url: String?, imageView: ImageView?, placeholder: Int? = null, round: Boolean = false, cornerRadius: Int = 0){
        imageView?.let {
            val options = RequestOptions().apply {
                placeholder?.let { error(it).placeholder(it) }
                when{
                    // As in displayImage, cornerRadius takes precedence over round. There is no
                    // center-crop option here.
                    cornerRadius > 0 -> transform(RoundedCorners(cornerRadius))
                    round -> transform(CircleCrop())
                }
            }
            if (!TextUtils.isEmpty(url)){
                val url1 = GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "https://images.example").build())
                Glide.with(it.context).load(url1).apply(options).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
            }else{
                Glide.with(it.context).load(url).apply(options).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)
            }
        }
    }

    @JvmStatic
    fun displayImageOne(url: String?, imageView: ImageView?, placeholder: Int? = null, round: Boolean = false, cornerRadius: Int = 0){
        imageView?.let {
            val options = RequestOptions().apply {
                placeholder?.let { error(it).placeholder(it) }
                when{
                    cornerRadius > 0 -> transform(RoundedCorners(cornerRadius))
                    round -> transform(CircleCrop())
                }
            }
            // The GlideUrl built on this line is not passed on.
            if (!TextUtils.isEmpty(url)) GlideUrl(url, LazyHeaders.Builder().addHeader("Authorization", "https://images.example").build())
            // The raw url string is loaded, so the request carries no Authorization header.
            Glide.with(it.context).load(url).apply(options).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).into(it)

        }
    }

    @JvmStatic
    fun setViewBgPic(view: View?, url: String?, resId: Int){
        view?.let {
            if (!url.isNullOrEmpty()){
                // The bitmap is decoded at its original size. The background changes only when a
                // bitmap arrives, and a null or empty url leaves it unchanged.
                Glide.with(it.context).asBitmap().load(url).error(resId).into(object : SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL){
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val drawable = BitmapDrawable(resource)
                        view.background = drawable
                    }
                })
            }
        }
    }

    fun loadCenterCrop(context: Context, url: String?, view: ImageView?, radius: Float, leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        // The radius is given in dp and converted to pixels before it reaches CornerTransform.
        val cornerTransform = CornerTransform(context, SizeUtils.dp2px(radius))
        cornerTransform.setNeedCorner(leftTop, rightTop, leftBottom, rightBottom)
        // CenterCrop runs first, so the chosen corners are rounded on the already-cropped image.
        val options = RequestOptions()
            .transform(CenterCrop(), cornerTransform)
        Glide.with(context)
            .load(url)
            .skipMemoryCache(false)
            .apply(options)
            .into(view!!)
    }
}
