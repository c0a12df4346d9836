package com.mx.welronia.manager

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Rows that wrap, for a RecyclerView placed inside a scrolling page: items sit side by side and
 * start a new row when the next one doesn't fit (a full-width item takes a row of its own, so a
 * list of them reads as a plain vertical list). All rows are laid out, so the list is as tall as
 * its content, and vertical scrolling is left to the page.
 */
class AutoHeightLayoutManager(context: Context) : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }
}
