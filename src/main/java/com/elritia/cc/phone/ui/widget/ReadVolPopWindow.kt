/*
 * Shows a centered popup inflated from window_read_volpop and dims the host activity while it is
 * open. The popup is built once in the constructor. showWindow toggles it, setting the activity
 * window alpha to 0.5 before showing. The dismiss listener sets the alpha back to 1.0 whenever the
 * popup closes.
 */
package com.elritia.cc.phone.ui.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.blankj.utilcode.util.ScreenUtils
import com.elritia.cc.phone.R

class ReadVolPopWindow(var context: Activity) {

    private lateinit var pop: PopupWindow

    init {
        initView()
    }

    private fun initView() {
        val view: View = LayoutInflater.from(context).inflate(R.layout.window_read_volpop, null)
        // The size is a fraction of the screen, so a 1080x1920 screen gives an 810x1248 px popup;
        // the last argument makes it focusable.
        pop =
            PopupWindow(
                view,
                (ScreenUtils.getScreenWidth() * 0.75).toInt(),
                (ScreenUtils.getScreenHeight() * 0.65).toInt(),
                true
            )
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.setTouchable(true)//否则pop窗口中的view响应不到onClick
        pop.setOutsideTouchable(true)//点击窗口外面使窗口消失

        // This runs on every dismissal, whether from an outside tap or from showWindow, so the dim
        // never stays after the popup closes.
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setBackgroundAlpha(context, 1.0f)
            }
        })
    }

    fun showWindow(view: View) {
        // A second call while the popup is showing closes it instead of showing it again.
        if (pop.isShowing) {
            pop.dismiss()
        } else {
            setBackgroundAlpha(context, 0.5f)
            pop.showAtLocation(view, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * This changes the alpha of the whole activity window, and it only takes effect when the
     * attributes are written back.
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        val lp = activity.window.attributes
        //背景透明度更改
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }
}
