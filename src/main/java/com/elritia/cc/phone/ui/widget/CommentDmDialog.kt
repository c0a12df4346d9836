/*
 * Works the same way as CommentDialog but inflates window_dm_comment: a bottom-anchored dialog
 * fragment whose send button hands the trimmed text to a registered callback. The views are bound
 * in onCreateView, which must run before anything touches the lateinit fields. onActivityCreated
 * makes the window transparent, full width and bottom aligned, then focuses the field. showDialog
 * queues an add transaction, and addPending, reset in onAttach, blocks a duplicate add while that
 * transaction is still pending.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.elritia.cc.phone.R

open class CommentDmDialog : DialogFragment() {
    private var sendCommentClick: ((String) -> Unit)? = null

    private lateinit var editText: EditText
    private lateinit var tvSend: TextView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val mDiaLogWindow = this.dialog
        if (mDiaLogWindow != null) {
            val window = mDiaLogWindow.window
            mDiaLogWindow.setCanceledOnTouchOutside(true)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val layoutParams = it.attributes
                layoutParams.gravity = Gravity.BOTTOM
                layoutParams.windowAnimations = R.style.BottomAnimation
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = layoutParams
            }
        }
        // editText was set by onCreateView, which the fragment lifecycle calls before this method.
        editText.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.window_dm_comment, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        editText = view.findViewById(R.id.et_comment_window_content)

        tvSend = view.findViewById(R.id.tv_comment_window_send)

        // Fires after 100 ms, and a null context at that point means the fragment is gone, so no
        // keyboard is requested.
        editText.postDelayed({
            context?.let {
                val inputManager =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100)


        tvSend.setOnClickListener {
            // Text made only of spaces gets past this check, trims to "" and is then silently
            // ignored by the isNotEmpty test.
            if (TextUtils.isEmpty(editText.text)) {
                Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val comment = editText.text.toString().trim()
            // The limit applies to the trimmed text in UTF-16 chars: a length of 200 is accepted,
            // while 201 gets the toast and no callback.
            if (comment.length > 200) {
                Toast.makeText(context, "字数太多", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            if (comment.isNotEmpty()) {
                sendCommentClick?.invoke(comment)
            }

        }

    }

    /**
     * Covers the gap before the queued transaction executes, during which isAdded is still false
     * and a second showDialog would add the fragment again.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resetting here means a dismissed and removed instance can be passed to showDialog once
        // more.
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        if (!isAdded && !addPending) {
            addPending = true
            val ft = manager.beginTransaction()
            // Each instance gets its own tag from its identity hash in hex, so a hash of 4096
            // yields "dialog_1000".
            ft.add(this, "dialog_" + getIdentityString())
            ft.commitAllowingStateLoss()
        }
    }

    private fun getIdentityString(): String {
        return Integer.toHexString(System.identityHashCode(this))
    }

    open val etView: EditText get() = editText

    /**
     * 隐藏软键盘
     */
    open fun hideInputKeyboard() {
        try {
            context?.let {
                // If onCreateView has not run, reading editText throws, and the catch below
                // swallows it like any other failure.
                val imm =
                    requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken, 0)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onCommentSendClickListener(sendCommentClick: ((String) -> Unit)) {
        this.sendCommentClick = sendCommentClick;
    }
}
