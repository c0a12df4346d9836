/*
 * Glide calls transform with a source bitmap. A fully rounded rectangle is drawn first, then the
 * four flags from setNeedCorner decide which corners are squared back. The radius and the flags
 * also feed updateDiskCacheKey, equals and hashCode, so Glide treats instances that differ in
 * either as different transformations and caches their results apart.
 */
package com.elritia.cc.phone.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that rounds the chosen corners of an image by radius pixels and leaves the
 * others square (all four are rounded until setNeedCorner says otherwise).
 */
class CornerTransform(context: Context, private val radius: Float) : BitmapTransformation() {

    /**
     * An Int radius is used as the same number of pixels, as a Float.
     */
    constructor(context: Context, radius: Int) : this(context, radius.toFloat())

    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The result keeps the source's size, not outWidth and outHeight. ARGB_8888 lets the cut
        // corners stay transparent.
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // A CLAMP shader at canvas size maps each source pixel to the same place, so every
            // shape drawn below copies the image rather than a flat colour.
            shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val w = width.toFloat()
        val h = height.toFloat()
        // This rounds all four corners. The squares below then paint radius-sized blocks of the
        // image back over corners that must stay square. With radius 20 on a 200x100 image, a
        // square rightBottom fills x 180 to 200 and y 80 to 100.
        canvas.drawRoundRect(RectF(0f, 0f, w, h), radius, radius, paint)
        // square off the corners that stay unrounded
        if (!leftTop) canvas.drawRect(0f, 0f, radius, radius, paint)
        if (!rightTop) canvas.drawRect(w - radius, 0f, w, radius, paint)
        if (!leftBottom) canvas.drawRect(0f, h - radius, radius, h, paint)
        if (!rightBottom) canvas.drawRect(w - radius, h - radius, w, h, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Every field that changes the output is in the key, so a different radius or corner set
        // gets its own disk cache entry.
        messageDigest.update("CornerTransform$radius$leftTop$rightTop$leftBottom$rightBottom".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is CornerTransform && other.radius == radius &&
        other.leftTop == leftTop && other.rightTop == rightTop && other.leftBottom == leftBottom && other.rightBottom == rightBottom

    override fun hashCode(): Int = listOf(radius, leftTop, rightTop, leftBottom, rightBottom).hashCode()
}
