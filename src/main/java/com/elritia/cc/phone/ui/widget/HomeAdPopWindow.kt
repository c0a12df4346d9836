/*
 * Wraps a focusable PopupWindow that shows an advertisement poster centred over an activity, sized
 * to 75% of screen width and 65% of screen height. The view is built in init, so setData can be
 * called right after construction to load the poster and make it open the ad link. Showing the
 * popup dims the activity window to alpha 0.5, and the dismiss listener restores it to 1 however
 * the popup closes.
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
import com.elritia.cc.phone.bean.home.home.AdBean
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp

class HomeAdPopWindow(context: Activity) {

    var context = context
    private lateinit var pop: PopupWindow
    private lateinit var adClose: ImageView
    private lateinit var adPoster: ImageView

    init {
        initView()
    }

    private fun initView() {
        val mMenuView = LayoutInflater.from(context).inflate(R.layout.module_dialog_home_ads, null)
        adClose = mMenuView.findViewById(R.id.ad_close)
        adPoster = mMenuView.findViewById(R.id.ad_pic)
        // For example, a 1080-pixel-wide screen gives a popup 810 pixels wide.
        val width = (ScreenUtils.getScreenWidth() * 0.75).toInt()
        pop = PopupWindow(mMenuView, width, (ScreenUtils.getScreenHeight() * 0.65).toInt(), true)

        // 设置弹出窗体可点击
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isTouchable = true
        // With a background drawable set, a touch outside the popup dismisses it.
        pop.isOutsideTouchable = true
        // This also runs after the close button, a poster tap or an outside touch, so the dimming
        // is always undone.
        pop.setOnDismissListener {
            setBackgroundAlpha(context, 1f)
        }
        adClose.setOnClickListener {
            pop.dismiss()
        }
    }

    fun setData(bean: AdBean) {
        val adPic = bean.posterFilePath
        BitmapHelp.displayImage(adPic,adPoster, R.drawable.place_holder)
        // Tapping the poster opens the link with an empty title and then closes the popup.
        adPoster.setOnClickListener {
            WebViewActivity.startWebViewActivity(context, bean.link, "")
            pop.dismiss()
        }
    }

    /**
     * This acts as a toggle: a call while the popup is showing dismisses it instead.
     */
    fun showWindow(view: View) {
        if (!pop.isShowing) {
            setBackgroundAlpha(context, 0.5f)
            pop.showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            pop.dismiss()
        }
    }

    /**
     * Alpha on the activity's own window attributes dims the whole screen behind the popup, and
     * the reassignment applies the change.
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }

}
