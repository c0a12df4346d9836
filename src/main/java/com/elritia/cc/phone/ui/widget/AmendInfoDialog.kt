/*
 * Shows the window_amend_info layout as a dialog fragment whose two buttons each run a callback
 * the caller registers through the two listener setters. The caller shows it with showDialog,
 * which adds the fragment in a transaction committed allowing state loss. The addPending flag
 * blocks a second add while that transaction is still pending, and onAttach clears it. Once the
 * activity exists, the dialog window gets a transparent, centered, full-width, wrap-height style
 * with an enter and exit animation.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elritia.cc.phone.R

open class AmendInfoDialog : DialogFragment() {
    private lateinit var btn_change_phone: TextView
    private lateinit var btn_ok_phone: TextView
    /**
     * Both callbacks stay null until registered, so an early click does nothing; the click lambdas
     * read these fields at click time, so the setters can be called before or after the view is
     * built.
     */
    private var sendChangeClick: (() -> Unit)? = null
    private var sendOkClick: (() -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is styled here rather than in onCreateView because the dialog and its window
        // exist by this point.
        if (dialog != null) {
            dialog?.setCanceledOnTouchOutside(true)
            dialog?.window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = it.attributes
                params.gravity = Gravity.CENTER //可设置dialog的位置
                params.windowAnimations = R.style.BottomAnimation
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.attributes = params
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.window_amend_info, container, false).apply {
            initView(this)
        }
    }

    private fun initView(view: View) {
        btn_change_phone = view.findViewById(R.id.btn_change_phone)
        btn_ok_phone = view.findViewById(R.id.btn_ok_phone)
        btn_change_phone.setOnClickListener {
            sendChangeClick?.invoke()
        }
        btn_ok_phone.setOnClickListener {
            sendOkClick?.invoke()
        }
    }

    /**
     * This is true from showDialog until onAttach; a commit only schedules the add, so isAdded
     * alone would let a quick second showDialog add the same fragment twice.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        if (!isAdded && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            // The tag is unique to this instance, "dialog_" followed by its identity hash in hex.
            transaction.add(this, "dialog_" + this.identityString)
            transaction.commitAllowingStateLoss()
        }
    }

    private val identityString get() = Integer.toHexString(System.identityHashCode(this))

    fun onCommentSendChangeListener(sendCommentClick: () -> Unit) {
        this@AmendInfoDialog.sendChangeClick = sendCommentClick
    }

    fun onCommentSendOkListener(sendCommentClick: () -> Unit) {
        this@AmendInfoDialog.sendOkClick = sendCommentClick
    }
}
