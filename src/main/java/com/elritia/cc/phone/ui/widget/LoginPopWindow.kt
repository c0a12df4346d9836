/*
 * Shows a centered popup whose HTML text, with one span in red, tells the user to log in through
 * the PC-side institution entry, and dims the host activity while the popup is open. The
 * constructor builds the popup once, showWindow opens or closes it, and every close runs the
 * dismiss listener that restores full brightness.
 */
package com.elritia.cc.phone.ui.widget

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.elritia.cc.phone.R

class LoginPopWindow constructor(var context: Activity) {

    private lateinit var pop: PopupWindow

    init {
        initView()
    }

    private fun initView() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.login_pop_window, null)
        val textView = view.findViewById<TextView>(R.id.tv_text)
        textView.text = Html.fromHtml("当前登录账号为机构账号，请从PC端<font color = '#ff0000'>机构用户登录后台</font>入口登录")
        pop = PopupWindow(view,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        // The background drawable together with isOutsideTouchable lets a tap outside close the
        // popup, which also fires the dismiss listener.
        pop.setBackgroundDrawable(BitmapDrawable())
        pop.isOutsideTouchable = true
        pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                setBackgroundAlpha(context, 1.0f) //此处实现背景变亮的方法
            }
        })
    }

    fun showWindow(view: View) {
        // Calling this again while the popup is showing closes it, so repeated taps on one control
        // open and close it in turn.
        if (!pop.isShowing) {
            setBackgroundAlpha(context, 0.5f) //此处实现背景变暗的方法
            pop.showAtLocation(view, Gravity.CENTER, 0, 0)
        } else {
            pop.dismiss()
        }
    }

    /**
     * @description 设置添加屏幕的背景透明度
     */
    private fun setBackgroundAlpha(activity: Activity, bgAlpha: Float) {
        // Alpha applies to the whole activity window, so 0.5 fades everything behind the popup and
        // 1.0 brings it back.
        val lp: WindowManager.LayoutParams = activity.window.attributes
        lp.alpha = bgAlpha;
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = lp
    }
}
