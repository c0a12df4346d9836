/*
 * A centered dialog that sizes itself to its content, takes a short text entry and hands it to a
 * callback. onCreateView inflates the layout, and initView binds the views and their click
 * listeners. onActivityCreated then styles the dialog window, and onResume clears the input each
 * time the dialog comes to the front. The add button checks the text, passes it to the function
 * stored by onCommentSendClickListener, and dismisses. Both cancel views only dismiss.
 */
package com.elritia.cc.phone.ui.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elritia.cc.phone.R

open class BiaoqianDialog : DialogFragment() {

    private lateinit var biaoqian_cancel: ImageView
    private lateinit var btn_biaoqian_cancel: TextView
    private lateinit var btn_biaoqian_add: TextView
    private lateinit var input_biaoqian: EditText

    /**
     * Window styling runs here, after the dialog exists. The transparent drawable replaces the
     * default dialog background, so only the inflated layout is visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            dialog.setCanceledOnTouchOutside(true) //外部点击

            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = window.attributes
                attributes.gravity = Gravity.CENTER
                attributes.windowAnimations = R.style.BottomAnimation
                attributes.width = WindowManager.LayoutParams.WRAP_CONTENT //宽
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT //高
                window.attributes = attributes
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing on every resume means a reused instance starts empty when shown again. Text
        // typed before the app went to the background is also lost when it returns.
        input_biaoqian.setText("")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.live_add_biaoqian, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        biaoqian_cancel = view.findViewById<View>(R.id.biaoqian_cancel) as ImageView
        btn_biaoqian_cancel = view.findViewById<View>(R.id.btn_biaoqian_cancel) as TextView
        btn_biaoqian_add = view.findViewById<View>(R.id.btn_biaoqian_add) as TextView
        input_biaoqian = view.findViewById<View>(R.id.input_biaoqian) as EditText

        btn_biaoqian_cancel.setOnClickListener {
            dismiss()
        }
        biaoqian_cancel.setOnClickListener {
            dismiss()
        }

        btn_biaoqian_add.setOnClickListener {
            // Checks run in order. Empty text shows a toast and returns without dismissing. More
            // than 5 UTF-16 chars, e.g. "abcdef" (length 6), does the same. Only 1 to 5 chars
            // reach the callback. The text is not trimmed, so "   " (3 spaces) passes and is sent.
            when {
                TextUtils.isEmpty(input_biaoqian.text) -> {
                    Toast.makeText(context, "标签不能为空！", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                input_biaoqian.text.toString().length > 5 -> {
                    Toast.makeText(context, "标签不能超过5个字符！", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> {
                    // With no listener registered, the text is dropped, but the dialog still
                    // dismisses below.
                    sendloginClick?.invoke(input_biaoqian.text.toString())
                }
            }
            dismiss()
        }
    }

    /*弹框展示*/
    fun showDialog(manager: FragmentManager) {
        // The tag is the identity hash in hex, e.g. "dialog_1b6d3586", so each instance is added
        // under its own tag.
        if (!this.isAdded) {
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + identityString)
            // Unlike commitNow(), this does not throw if the host already saved its state. The dialog
            // is then not restored after recreation. It runs at once, so isAdded is set before a
            // second call.
            transaction.commitNowAllowingStateLoss()
        }
    }

    private val identityString: String
        get() = Integer.toHexString(System.identityHashCode(this))

    /**
     * Held only as a plain field and not saved in any Bundle. An instance the system recreates
     * starts with it null until onCommentSendClickListener is called again.
     */
    private var sendloginClick: ((String) -> Unit)? = null


    fun onCommentSendClickListener(sendCommentClick: (String) -> Unit) {
        this.sendloginClick = sendCommentClick
    }
}
