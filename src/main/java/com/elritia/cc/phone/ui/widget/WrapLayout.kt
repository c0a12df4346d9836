/*
 * onMeasure and onLayout walk the visible children with the same row-breaking rule: one finds the
 * size, the other places each child. They must stay in step, or children land outside the measured
 * area. Rows start at the left padding, a child moves to a new row when it would pass the inner
 * width, and each row is as tall as its tallest child. Gone children take no space.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * 流式布局：子view从左到右排列，一行放不下时换行；行之间留 setVerticalSpacing 的间距。
 */
class WrapLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var verticalSpacing = 0

    //设置行之间的间距
    fun setVerticalSpacing(spacing: Int) {
        verticalSpacing = spacing
        // requestLayout makes the new spacing take effect in both passes.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        // With an UNSPECIFIED width there is no limit, so this pass keeps every child on one row.
        val limited = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED
        var x = 0
        var rowHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // measureChild subtracts this layout's padding from the specs, so a child may be as
            // wide as the whole inner width.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // x > 0 keeps a child wider than the row on a row of its own, with no empty row before
            // it. With maxWidth 300, children of 120, 120 and 120 put the third on a second row,
            // at y equal to the first row's height plus verticalSpacing.
            if (limited && x > 0 && x + child.measuredWidth > maxWidth) {
                height += rowHeight + verticalSpacing
                x = 0
                rowHeight = 0
            }
            x += child.measuredWidth
            // widest is the longest row, and with a wrap_content width it becomes the layout's
            // width through resolveSize.
            widest = maxOf(widest, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The last row gets no spacing after it. With no visible children, the height is the
        // padding alone.
        height += rowHeight
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Unlike onMeasure, this always wraps, against the final width the parent gave.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += rowHeight + verticalSpacing
                x = 0
                rowHeight = 0
            }
            child.layout(paddingLeft + x, y, paddingLeft + x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }

    class LayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height)

    /**
     * Only this class is accepted, so params of any other type go through generateLayoutParams(p)
     * and keep only their width and height.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p.width, p.height)
}
