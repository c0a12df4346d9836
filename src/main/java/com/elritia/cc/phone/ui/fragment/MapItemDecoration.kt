/*
 * Draws a divider under each list row. getItemOffsets reserves line px below every item, and
 * onDraw paints a rect into that gap for each attached child.
 */
package com.elritia.cc.phone.ui.fragment

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.util.dp2px

/**
 * 地图列表的分割线：每行下方一条1dp的浅灰线，左右各缩进10dp。
 */
internal class MapItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Both pixel sizes are computed once, when the decoration is constructed.
     */
    private val line = dp2px(1)
    private val inset = dp2px(10)
    private val paint = Paint().apply { color = Color.parseColor("#EEEEEE") }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, line)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The rect starts at the child's layout bottom, inside the reserved gap, so any
            // translation of the child is not followed.
            val top = child.bottom.toFloat()
            c.drawRect((parent.paddingLeft + inset).toFloat(), top, (parent.width - parent.paddingRight - inset).toFloat(), top + line, paint)
        }
    }
}
