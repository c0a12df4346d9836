/*
 * Bottom popup for typing and sending a comment. A caller may preset content before showing it.
 * The text watcher keeps content in step with the trimmed input and turns the send button on or
 * off. A debounced send tap hands the trimmed text to the registered listener, which also receives
 * the popup itself so it can clear or dismiss it.
 */
package com.elritia.cc.phone.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.elritia.cc.phone.R
import com.lxj.xpopup.core.BottomPopupView

class LiveRemarkPopupView(context: Context) : BottomPopupView(context) {

    /**
     * Mirrors the trimmed input once typing starts; assigning it before onCreate prefills the
     * field.
     */
    var content = ""
    private var sendListener: OnSendRemarkListener? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_live_comment

    override fun onCreate() {
        super.onCreate()
        findViewById<EditText>(R.id.edit_comment).requestFocus()
        if (!TextUtils.isEmpty(content)) {
            findViewById<EditText>(R.id.edit_comment).setText(content)
            findViewById<EditText>(R.id.edit_comment).setSelection(content.length)
        }

        findViewById<EditText>(R.id.edit_comment).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // For example, "  hi " stores "hi" and enables send, while "   " stores an
                    // empty string and disables it.
                    content = it.toString().trim()
                    findViewById<TextView>(R.id.image_btn_comment_send).isEnabled =
                        !TextUtils.isEmpty(content)
                }
            }
        })

        ClickUtils.applySingleDebouncing(
            findViewById<TextView>(R.id.image_btn_comment_send)
        ) {
            //发表评论
            val comment = findViewById<EditText>(R.id.edit_comment).text.toString().trim()
            sendListener?.onSendRemark(this, comment)
        }
    }

    fun clearContent() {
        content = ""
        // Guards calls made before the layout exists; setting empty text runs the watcher, which
        // also disables the send button.
        if (findViewById<EditText>(R.id.edit_comment) != null) {
            findViewById<EditText>(R.id.edit_comment).setText("")
        }
    }

    fun setOnSendRemarkListener(listener: OnSendRemarkListener) {
        this.sendListener = listener
    }

    interface OnSendRemarkListener {
        fun onSendRemark(popupView: LiveRemarkPopupView, content: String)
    }
}
