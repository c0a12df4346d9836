/*
 * A full-width, centered dialog fragment with a login button, whose tap runs the callback
 * registered through onCommentSendClickListener. showDialog adds the fragment in its own
 * transaction, tagged with the instance's identity hash. The addPending flag blocks a second add
 * until onAttach clears it. Window styling is applied in onActivityCreated, once the dialog and
 * its window exist.
 */
package com.elritia.cc.phone.ui.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elritia.cc.phone.R

class wanshanDialog: DialogFragment() {

    private lateinit var tv_login: TextView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            val window: Window? = dialog.window
            // A tap outside the content dismisses the dialog.
            dialog.setCanceledOnTouchOutside(true)
            if (null != window) {
                // With a transparent window background, only what the inflated layout draws is
                // visible.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                //设置dialog的位置和宽高
                val params = window.attributes
                params.gravity = Gravity.CENTER
                //动画
                params.windowAnimations = R.style.BottomAnimation
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                // The changed params take effect only when they are assigned back to the window.
                window.attributes = params
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //绑定布局
        val view: View = inflater.inflate(
            R.layout.window_live_wanshan,
            container, false
        )
        initView(view)
        return view
    }

    private fun initView(view: View) {
        tv_login = view.findViewById(R.id.tv_login)

        tv_login.setOnClickListener {
            // If no listener has been registered, the tap does nothing.
            sendloginClick?.invoke()
        }
    }

    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once the fragment is attached, isAdded guards against a second add, so the pending flag
        // is cleared.
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        // The isAdded and addPending guard stops the same instance from being added twice, even
        // before the commit runs, which the fragment manager would reject with an
        // IllegalStateException.
        if (!isAdded && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            // The identity hash gives each instance its own tag, so separate dialogs do not share
            // one tag.
            transaction.add(this, "dialog_${getIdentityString()}")
            // This commit is also allowed after the host's state is saved, so in that case the add
            // can be lost when the state is restored.
            transaction.commitAllowingStateLoss()
        }
    }

    private fun getIdentityString(): String {
        return Integer.toHexString(System.identityHashCode(this))
    }

    private var sendloginClick: (() -> Unit)? = null
    /**
     * This replaces any earlier callback. It can be set before or after showing, because the
     * callback is read only at tap time.
     */
    fun onCommentSendClickListener(sendCommentClick: () -> Unit) {
        sendloginClick = sendCommentClick
    }

}
