package com.elritia.cc.phone.util

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette

/**
 * The colour a page background takes from an image: its vibrant colour, else its dominant one;
 * -1 when the image gives none.
 */
object PaletteUtils {
    @JvmStatic
    fun getColorToRoot(context: Context, bitmap: Bitmap?): Int {
        if (bitmap == null || bitmap.isRecycled) return -1
        val palette = Palette.from(bitmap).generate()
        val swatch = palette.vibrantSwatch ?: palette.dominantSwatch ?: return -1
        return swatch.rgb
    }
}
