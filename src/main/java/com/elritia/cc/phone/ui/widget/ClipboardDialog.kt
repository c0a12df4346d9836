/*
 * A centered dialog that shows the "content" argument with usage text naming "appType" and copies
 * content to the system clipboard. initView reads both arguments and renders them into two
 * TextViews with Html.fromHtml. The copy button puts content on the clipboard as plain text, shows
 * a toast, then dismisses. showDialog adds the fragment once, guarded by isAdded and an addPending
 * flag that onAttach resets.
 */
package com.elritia.cc.phone.ui.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ToastUtils
import com.elritia.cc.phone.R

class ClipboardDialog : DialogFragment() {

    private lateinit var tvContent: TextView
    private lateinit var tvClip: TextView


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
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT //宽
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes = attributes
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_clipboard, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        //接收参数
        val appType = arguments?.getString("appType")
        val content = arguments?.getString("content")

        tvContent = view.findViewById<View>(R.id.tv_content) as TextView
        tvClip = view.findViewById<View>(R.id.tv_clip) as TextView

        // Both values are inserted into the markup unescaped. A missing argument appears as the
        // text "null", and any tags inside content are parsed as HTML.
        tvContent.text = Html.fromHtml("<p style= \"color: red; font-size: 35px;\">口令:$content</p> <br/>\n <p> 使用说明: 复制口令去${appType}app即可购买!</p>")

        // The visible text is a fixed label. The content sits only in an attribute, and the
        // copying itself is done by the click listener below.
        tvClip.text = Html.fromHtml("'<span id=\"copy\" style=\"font-size:30px !important;\" data-clipboard-text=$content>复制口令</span>")

        tvClip.setOnClickListener {
            // The click handler relies on the fragment being attached. With a null context, the
            // cast to the non-null ClipboardManager throws.
            val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val mClipData = ClipData.newPlainText("text/plain", content)
            cm.setPrimaryClip(mClipData)
            ToastUtils.showShort("复制成功")
            dismiss()
        }
    }

    /**
     * Covers the time between the asynchronous commit and onAttach, when isAdded is still false.
     * It stops repeated taps from adding the same instance twice.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addPending = false
    }

    /*弹框展示*/
    fun showDialog(manager: FragmentManager) {
        if (!this.isAdded && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + identityString)
            transaction.commitAllowingStateLoss()
        }
    }


    private val identityString: String
        get() = Integer.toHexString(System.identityHashCode(this))

}
