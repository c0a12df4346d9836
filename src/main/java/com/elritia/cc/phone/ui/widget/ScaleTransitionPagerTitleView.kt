package com.elritia.cc.phone.ui.widget

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * A tab title that blends its colour like ColorTransitionPagerTitleView and also grows from 1 to
 * maxScale as it becomes the selected tab, shrinking back as it is left.
 */
class ScaleTransitionPagerTitleView(context: Context) : ColorTransitionPagerTitleView(context) {
    var maxScale = 1.25f

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        setScale(1f + (maxScale - 1f) * enterPercent)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        setScale(maxScale + (1f - maxScale) * leavePercent)
    }

    private fun setScale(scale: Float) {
        scaleX = scale
        scaleY = scale
    }
}
