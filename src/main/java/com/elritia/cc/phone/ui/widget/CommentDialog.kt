/*
 * Shows a bottom-anchored dialog fragment with one text field and a send button, and passes the
 * trimmed comment to a registered callback. onCreateView inflates the layout and binds the views,
 * so the lateinit fields are usable only after it runs. onActivityCreated then styles the window
 * and focuses the field. showDialog adds the fragment through a transaction, and addPending,
 * cleared in onAttach, stops repeated calls from adding it twice.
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

open class CommentDialog : DialogFragment() {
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
        // In the fragment lifecycle onCreateView runs before this callback, so editText is already
        // bound here.
        editText.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.window_live_comment, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        editText = view.findViewById(R.id.et_comment_window_content)

        tvSend = view.findViewById(R.id.tv_comment_window_send)

        // Runs 100 ms later, and if the fragment has been detached by then, context is null and
        // the keyboard is not requested.
        editText.postDelayed({
            context?.let {
                val inputManager =
                    editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100)


        tvSend.setOnClickListener {
            // Whitespace-only text passes this check but trims to empty, so it ends at the
            // isNotEmpty test below with no toast and no callback.
            if (TextUtils.isEmpty(editText.text)) {
                Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val comment = editText.text.toString().trim()
            // Counted in UTF-16 chars after trimming: 200 passes, while 201 shows a toast and
            // sends nothing.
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
     * True between the add transaction and attachment. commitAllowingStateLoss runs later, so
     * isAdded stays false in that gap and a second showDialog would otherwise add another copy.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clearing the flag lets the same instance be shown again after it has been dismissed and
        // removed.
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        if (!isAdded && !addPending) {
            addPending = true
            val ft = manager.beginTransaction()
            // The tag is "dialog_" plus the hex identity hash, so a hash of 255 gives "dialog_ff".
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
                // Reaching editText before onCreateView throws, and that is caught below along
                // with any other exception.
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
