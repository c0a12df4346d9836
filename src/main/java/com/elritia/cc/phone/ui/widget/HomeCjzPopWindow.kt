/*
 * Shows a fixed-content popup centred over an activity at 75% of screen width and 65% of screen
 * height, with a close button. showWindow toggles it, dimming the activity to half alpha while it
 * shows, and the dismiss listener restores full alpha on every close path.
 */
package com.elritia.cc.phone.ui.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R

class HomeCjzPopWindow(context: Activity) {

    var context = context
    private lateinit var pop: PopupWindow
    private lateinit var adClose: ImageView

    init {
        initView()
    }

    private fun initView() {
        val mMenuView = LayoutInflater.from(context).inflate(R.layout.module_dialog_home_cjz, null)
        // The close icon must exist in the inflated layout under this id, or the findViewById
        // result cannot be assigned.
        adClose = mMenuView.findViewById(R.id.iamge_close)
        val width = (ScreenUtils.getScreenWidth() * 0.75).toInt()
        pop = PopupWindow(mMenuView, width, (ScreenUtils.getScreenHeight() * 0.65).toInt(), true)

        // 设置弹出窗体可点击
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isTouchable = true
        pop.isOutsideTouchable = true
        // Outside touches and the close button both end here, so the background brightness is
        // restored either way.
        pop.setOnDismissListener {
            setBackgroundAlpha(context, 1f)
        }
        adClose.setOnClickListener {
            pop.dismiss()
        }
    }

    /**
     * A second call while the popup is visible closes it instead of showing it again.
     */
    fun showWindow(view: View) {
        if (!pop.isShowing) {
            setBackgroundAlpha(context, 0.5f)
            pop.showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            pop.dismiss()
        }
    }

    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }

}
