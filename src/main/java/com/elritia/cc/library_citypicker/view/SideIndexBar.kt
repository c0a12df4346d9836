/*
 * Lays its entries out in equal cells in onLayout, each cell at most 1.8 times the text size. The
 * block is centred in the height left after any overlap with the navigation bar. A touch or drag
 * maps its y to a cell, and only a change of cell updates the highlight, the overlay and the
 * listener. Lifting or cancelling clears the highlight and hides the overlay.
 */
package com.elritia.cc.library_citypicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elritia.cc.library_citypicker.R

/**
 * The side index of the city list (定位, 热门, A-Z, #): touching or sliding over it reports the entry
 * under the finger and shows it in the overlay text view until the finger lifts.
 */
class SideIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnIndexTouchedChangedListener {
        fun onIndexChanged(index: String, position: Int)
    }

    /**
     * 29 entries: 定位, 热门, the 26 letters and "#".
     */
    private val indexItems = listOf(SectionItemDecoration.INDEX_LOCATION, SectionItemDecoration.INDEX_HOT) +
            ('A'..'Z').map { it.toString() } + "#"
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
    }
    private val textColor = Color.parseColor("#666666")
    private val selectedColor = ContextCompat.getColor(context, R.color.baseColor)
    /**
     * Stays 0 until setNavigationBarHeight is called, and then counts only from the next layout.
     */
    private var navigationBarHeight = 0
    private var itemHeight = 0f
    private var topMargin = 0f
    private var currentIndex = -1
    private var overlay: TextView? = null
    private var listener: OnIndexTouchedChangedListener? = null

    /** The height of the navigation bar, left free when the bar reaches under it. */
    fun setNavigationBarHeight(height: Int) {
        navigationBarHeight = height
    }

    fun setOverlayTextView(view: TextView?): SideIndexBar {
        overlay = view
        return this
    }

    fun setOnIndexChangedListener(l: OnIndexTouchedChangedListener?): SideIndexBar {
        listener = l
        return this
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val location = IntArray(2)
        getLocationOnScreen(location)
        // Only the part of the bar above the navigation bar is used.
        val hidden = (location[1] + height + navigationBarHeight - rootView.height).coerceIn(0, navigationBarHeight)
        val available = height - paddingTop - paddingBottom - hidden
        // With a text size of 33 px the cap is 59.4; 1160 px available over 29 items gives cells
        // of 40.
        itemHeight = minOf(available / indexItems.size.toFloat(), paint.textSize * 1.8f)
        topMargin = paddingTop + (available - itemHeight * indexItems.size) / 2f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemHeight <= 0f) return
        // Offsets the baseline so the text's ascent-to-descent span is centred in its cell.
        val baseline = itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f
        indexItems.forEachIndexed { i, item ->
            paint.color = if (i == currentIndex) selectedColor else textColor
            canvas.drawText(item, width / 2f, topMargin + itemHeight * i + baseline, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (itemHeight <= 0f) return true
                // y 100, topMargin 20, itemHeight 40 gives 2, that is "A"; touches above or below
                // the block clamp to the first or last entry.
                val index = ((event.y - topMargin) / itemHeight).toInt().coerceIn(0, indexItems.size - 1)
                if (index != currentIndex) {
                    currentIndex = index
                    overlay?.let {
                        it.visibility = VISIBLE
                        it.text = indexItems[index]
                    }
                    // The position is the entry's place in this bar, not a list position.
                    listener?.onIndexChanged(indexItems[index], index)
                    invalidate()
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentIndex = -1
                overlay?.visibility = GONE
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
