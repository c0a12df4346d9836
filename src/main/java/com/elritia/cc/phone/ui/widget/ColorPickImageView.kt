/*
 * Picks a vibrant color from each bitmap set on the view using Palette, off the main thread, and
 * reports it together with the view's index. setImageDrawable bumps a generation counter and
 * starts the work. The main-thread step stores the color and calls the listener only if no newer
 * image has arrived in the meantime.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.palette.graphics.Palette
import com.welberel.library_base.views.RatioImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ColorPickImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RatioImageView(context, attrs, defStyleAttr) {

    private var colorChangeListener: ((Int?, Int?) -> Unit)? = null;

    private var selectColor: Int? = null
    /**
     * Incremented on every setImageDrawable, and a finished extraction is kept only if its
     * captured value still matches. For example, image A takes 1 and image B takes 2 before A is
     * done, so A's color is dropped.
     */
    private var pickGeneration: Int = 0
    var index: Int = -1
        /**
         * Renamed on the JVM so it does not clash with the explicit setIndex below, just as the
         * color getter is renamed to avoid getColor.
         */
        @JvmName("putIndex") set

    fun setIndex(index: Int) {
        this.index = index
    }

    val color: Int?
        @JvmName("pickedColor") get() = selectColor

    fun getColor(): Int? = selectColor

    fun setColorListener(call: ((Int?, Int?) -> Unit)?) {
        this.colorChangeListener = call
    }

    override fun setImageDrawable(drawable: Drawable?) {
        val generation = ++pickGeneration
        if (drawable == null || drawable is BitmapDrawable) {
            // Extract the vibrant color off the main thread, then report it on the main thread
            (drawable as? BitmapDrawable)?.bitmap?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    // Palette returns Color.GRAY when it finds no vibrant swatch. The field is
                    // written on the main thread, only for the latest image.
                    val picked = Palette.from(it).generate().getVibrantColor(Color.GRAY)
                    withContext(Dispatchers.Main) {
                        if (generation == pickGeneration) {
                            selectColor = picked
                            colorChangeListener?.invoke(index, picked)
                        }
                    }
                }
            };
        } else {
            // A non-bitmap drawable reports a null color and leaves selectColor as it was. A null
            // drawable takes the first branch, has no bitmap and reports nothing.
            colorChangeListener?.invoke(index, null)
        }
        super.setImageDrawable(drawable)
    }
}
