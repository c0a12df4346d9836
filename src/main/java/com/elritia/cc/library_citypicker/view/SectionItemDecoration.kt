/*
 * Sorts list entries into sections by indexOf; an entry starts a section when its index differs
 * from the one before. getItemOffsets leaves a gap of sectionHeight above each such row and onDraw
 * paints its header there. onDrawOver paints the header of the first visible child's section at
 * the top. setData must be given the list the adapter shows, since adapter positions index into
 * it.
 */
package com.elritia.cc.library_citypicker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.library_citypicker.R
import com.elritia.cc.library_citypicker.model.City
import com.elritia.cc.library_citypicker.model.HotCity
import com.elritia.cc.library_citypicker.model.LocatedCity

/**
 * Section headers over the city list, one above the first city of each pinyin initial (and above the
 * location and hot-city rows); the header of the topmost section stays pinned. No data, no headers.
 */
class SectionItemDecoration(context: Context?, private var data: List<City>?) : RecyclerView.ItemDecoration() {

    private val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
    /**
     * Header band height, 28dp in pixels: 84 px at density 3.
     */
    private val sectionHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, metrics).toInt()
    private val textPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics)
    private val bgPaint = Paint().apply {
        // Without a context, fixed grey colours are used for background and text.
        color = context?.let { ContextCompat.getColor(it, R.color.cp_section_background) } ?: 0xFFF2F2F2.toInt()
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context?.let { ContextCompat.getColor(it, R.color.cp_section_text) } ?: 0xFF666666.toInt()
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, metrics)
    }
    private val bounds = Rect()

    fun setData(list: List<City>?) {
        data = list
    }

    private fun isSectionStart(position: Int): Boolean {
        val list = data ?: return false
        // Rejects NO_POSITION (-1) from children that are being removed.
        if (position !in list.indices) return false
        // Pinyin "beijing", "baoding", "changsha" give B, B, C, so only positions 0 and 2 start
        // sections.
        return position == 0 || indexOf(list[position]) != indexOf(list[position - 1])
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isSectionStart(parent.getChildAdapterPosition(view))) outRect.set(0, sectionHeight, 0, 0)
        else outRect.set(0, 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val list = data ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (isSectionStart(position)) {
                // Places the header in the gap above the child, past its top margin.
                val top = child.top - (child.layoutParams as RecyclerView.LayoutParams).topMargin - sectionHeight
                drawSection(c, parent, top, titleOf(list[position]))
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val list = data ?: return
        val first = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(first)
        if (position !in list.indices) return
        var top = parent.paddingTop
        // The next section's header pushes the pinned one up as it arrives.
        if (isSectionStart(position + 1) && first.bottom < parent.paddingTop + sectionHeight) {
            top = first.bottom - sectionHeight
        }
        drawSection(c, parent, top, titleOf(list[position]))
    }

    private fun drawSection(c: Canvas, parent: RecyclerView, top: Int, title: String) {
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        c.drawRect(left, top.toFloat(), right, (top + sectionHeight).toFloat(), bgPaint)
        textPaint.getTextBounds(title, 0, title.length, bounds)
        // Puts the text baseline half the text's bound height below the band's middle, so the text
        // sits centred in the band.
        c.drawText(title, left + textPadding, top + sectionHeight / 2f + bounds.height() / 2f, textPaint)
    }

    companion object {
        const val INDEX_LOCATION = "定位"
        const val INDEX_HOT = "热门"

        /** The side-index entry of a list entry: 定位, 热门, the pinyin initial A-Z, else "#". */
        fun indexOf(city: City?): String = when (city) {
            null -> "#"
            is LocatedCity -> INDEX_LOCATION
            is HotCity -> INDEX_HOT
            else -> city.pinyin.firstOrNull()?.uppercaseChar()?.takeIf { it in 'A'..'Z' }?.toString() ?: "#"
        }

        /**
         * Special entries get full titles, and letter sections use the letter itself.
         */
        fun titleOf(city: City?): String = when (val index = indexOf(city)) {
            INDEX_LOCATION -> "当前定位"
            INDEX_HOT -> "热门城市"
            else -> index
        }
    }
}
