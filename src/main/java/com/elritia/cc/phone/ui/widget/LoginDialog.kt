/*
 * A centred dialog fragment with a single login button, whose tap calls the callback registered
 * through onCommentSendClickListener. showDialog adds it through a fragment transaction, and
 * addPending stops a repeat add until onAttach clears the flag.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elritia.cc.phone.R

open class LoginDialog : DialogFragment() {
    private lateinit var tv_login: TextView
    private var sendloginClick: (() -> Unit)? = null
    /**
     * The window is made transparent, centred, full width and wrap-content height, with the
     * BottomAnimation style, once the dialog exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val wlp = window?.attributes
        wlp?.gravity = Gravity.CENTER
        wlp?.windowAnimations = R.style.BottomAnimation
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = wlp
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.window_live_login, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        tv_login = view.findViewById<TextView>(R.id.tv_login)
        // If no callback has been registered, the tap does nothing.
        tv_login.setOnClickListener {
            sendloginClick?.invoke()
        }

    }


    /**
     * This is set when the add is committed and cleared on attach, because isAdded is still false
     * while the transaction is pending.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addPending = false
    }

    /**
     * Extra calls are ignored while the dialog is attached or its add is still pending, and the
     * add commits even after the host state is saved.
     */
    fun showDialog(manager: FragmentManager) {
        if (!this.isAdded() && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + identityString)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The tag is unique for each instance because it is built from the identity hash in hex.
     */
    private val identityString: String
        get() = java.lang.Integer.toHexString(System.identityHashCode(this))

    /**
     * A later call replaces the callback registered earlier.
     */
    fun onCommentSendClickListener(sendCommentClick: () -> Unit) {
        this.sendloginClick = sendCommentClick
    }

}
