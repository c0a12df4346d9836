/*
 * getItemOffsets reserves dividerHeight pixels beside every item. onDraw then paints a rectangle
 * into that same space for each attached child, so the line fills the gap the offsets open. The
 * paint is built once and reused on every draw.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A plain divider of dividerHeight px in dividerColor between list rows. orientation
 * LinearLayout.HORIZONTAL (0) draws a line under each row, VERTICAL (1) a line right of each.
 */
class RecycleViewDivider(
    context: Context?,
    private val orientation: Int,
    private val dividerHeight: Int,
    dividerColor: Int
) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    /**
     * Every item, the last one included, gets the offset, so a gap also follows the final row.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any orientation other than 0 takes the else branch and is offset to the right.
        if (orientation == LinearLayout.HORIZONTAL) outRect.set(0, 0, 0, dividerHeight)
        else outRect.set(0, 0, dividerHeight, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val lp = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == LinearLayout.HORIZONTAL) {
                // The line starts below the child's bottom margin and spans the list's width
                // inside its padding. With child bottom 200, margin 8 and height 2, it covers y
                // 208 to 210.
                val top = child.bottom + lp.bottomMargin
                c.drawRect(parent.paddingLeft.toFloat(), top.toFloat(),
                    (parent.width - parent.paddingRight).toFloat(), (top + dividerHeight).toFloat(), paint)
            } else {
                // In the same way, the vertical line starts past the right margin and spans the
                // list's height inside its padding.
                val left = child.right + lp.rightMargin
                c.drawRect(left.toFloat(), parent.paddingTop.toFloat(),
                    (left + dividerHeight).toFloat(), (parent.height - parent.paddingBottom).toFloat(), paint)
            }
        }
    }
}
