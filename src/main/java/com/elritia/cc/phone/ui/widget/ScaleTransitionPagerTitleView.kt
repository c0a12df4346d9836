package com.elritia.cc.phone.ui.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A MagicIndicator title that, besides blending its colour, grows to maxScale while it becomes the
 * selected page and shrinks back to normal size while it is left.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {

    var maxScale = 1.2f

    private fun scaleTo(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        scaleTo(1f + (maxScale - 1f) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        scaleTo(maxScale + (1f - maxScale) * leavePercent)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        setTextColor(selectedColor)
        scaleTo(maxScale)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        setTextColor(normalColor)
        scaleTo(1f)
    }
}
