/*
 * Centres the left compound drawable and the text as one block across the view's width. It does
 * this by shifting the canvas right before the normal TextView drawing; without a left drawable,
 * drawing is unchanged.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class DrawableLeftCenterTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft = drawables[0]
        if (drawableLeft != null) {
            val textWidth = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth = drawableLeft.intrinsicWidth
            val bodyWidth = textWidth + drawableWidth +
                    drawablePadding
            // For example, width 300, text 100, drawable 24 and padding 8 give a body of 132, so
            // the canvas shifts by (300 − 132) / 2 = 84.
            canvas.translate(((width - bodyWidth) / 2).toFloat(), 0f)
        }
        super.onDraw(canvas)
    }

}
