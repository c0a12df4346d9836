/*
 * Privacy-agreement dialog shown over an activity. Back presses and outside taps do not close it,
 * so the user must choose a button. Agreeing runs the registered callback, starts MainActivity and
 * finishes the host activity. Declining only closes the dialog and finishes the host activity. The
 * service-agreement text opens in the in-app web view.
 */
package com.elritia.cc.phone.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.Display
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.blankj.utilcode.util.ClickUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.activity.MainActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity

/**
 * 隐私弹窗
 */
class ProtocolDialog(context: Activity) : Dialog(context, R.style.DialogTheme) {
    /**
     * 用户同意
     */
    private lateinit var onAgreeClick: () -> Unit

    init {
        setContentView(R.layout.dialog_user_agreement)
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        findViewById<View>(R.id.tv_agree)?.setOnClickListener {
            // setOnAgreeClickListener must be called before this tap, since reading an unset
            // lateinit callback throws.
            onAgreeClick.invoke()
            context.startActivity(Intent(context, MainActivity::class.java))
            context.finish()
            cancel()
        }

        findViewById<View>(R.id.tv_disagree)?.setOnClickListener {
            cancel()
            context.finish()
        }

        ClickUtils.applySingleDebouncing(findViewById<View>(R.id.protocol_service)) {
            WebViewActivity.startWebViewActivity(
                it.context,
                "https://app.portal.example//web3.0/user-Privacy.html?id=2809",
                "示例平台用户服务协议及隐私政策"
            )
        }

        val d: Display? = window?.windowManager?.defaultDisplay // 获取屏幕宽、高
        val p: WindowManager.LayoutParams? = window?.attributes
        p?.gravity = Gravity.CENTER
        // For example, a 2000 by 1000 px display gives a dialog 1400 px tall and 900 px wide; with
        // no display both sizes become 0.
        p?.height = ((d?.height ?: 0) * 0.7).toInt() //高度设置为屏幕高度的70%
        p?.width = ((d?.width ?: 0) * 0.9).toInt()    //宽度设置为屏幕宽度的90%
        window?.setAttributes(p)
    }

    fun setOnAgreeClickListener(onAgreeClick: () -> Unit) {
        this.onAgreeClick = onAgreeClick
    }
}
