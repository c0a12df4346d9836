/*
 * A full-width dialog anchored to the bottom, with two modes: it shows either a list of comments
 * passed in as JSON or an input box for writing one. The "content" argument picks the mode. When
 * it is present, Gson parses it into LivePinglunBean items for a LiveCommentAdapter and the edit
 * row is hidden; when it is absent, the edit row is shown and the list is hidden. The send button
 * checks the input and passes the trimmed text to the callback set by onCommentSendClickListener,
 * without dismissing. showDialog uses an addPending flag, reset in onAttach, so the same instance
 * is not queued twice.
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
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.bean.LivePinglunBean
import com.elritia.cc.phone.ui.adapter.live.LiveCommentAdapter

open class ChatLookDialog : DialogFragment() {

    private lateinit var tvSend: TextView
    private lateinit var editText: EditText
    /**
     * Public but assigned only in initView. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveCommentAdapter: LiveCommentAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            dialog.setCanceledOnTouchOutside(true) //外部点击

            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val attributes = window.attributes
                attributes.gravity = Gravity.BOTTOM
                attributes.windowAnimations = R.style.BottomAnimation
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT //宽
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT //高
                window.attributes = attributes
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_live_pinglun, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        editText = view.findViewById<View>(R.id.tv_comment) as EditText
        tvSend = view.findViewById<View>(R.id.tv_send) as TextView

        //接收参数
        val pinglun = arguments?.getString("content")
        // Gson returns null when there is no content; fall back to an empty list
        val list: ArrayList<LivePinglunBean> = Gson().fromJson<ArrayList<LivePinglunBean>>(pinglun, object : TypeToken<ArrayList<LivePinglunBean>>() {}.type)
                ?: ArrayList()

        val showPinglunEdit = view.findViewById<LinearLayout>(R.id.show_pinglun_edit)
        val showPinglunRecycler = view.findViewById<RecyclerView>(R.id.show_pinglun_recyler)
        val txtPinglun = view.findViewById<TextView>(R.id.txt_pinglun)
        val imgClose = view.findViewById<ImageView>(R.id.img_close)

        imgClose.setOnClickListener {
            dismiss()
        }

        tvSend.setOnClickListener {
            // The empty check uses the raw text, while the length and content checks use the
            // trimmed text. So "   " passes the first check, trims to nothing and is ignored
            // without a toast. A trimmed length of 201 or more shows the toast. The dialog stays
            // open and the field is not cleared here. getEtView exposes the EditText.
            when {
                TextUtils.isEmpty(editText.text) -> {
                    Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                else -> {
                    val content = editText.text.toString().trim()
                    if (content.length > 200) {
                        Toast.makeText(context, "字数太多", Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    if (content.isNotEmpty()) {
                        sendCommentClick?.invoke(content)
                    }
                }
            }
        }

        // The mode depends on whether the argument exists, not on the list size. A content of "[]"
        // still gives list mode, with a count of 0 in the header.
        if (pinglun != null) {
            showPinglunEdit.setGone()
            showPinglunRecycler.setVisible()
            txtPinglun.text = "评论(${list.size})"
        } else {
            showPinglunEdit.setVisible()
            showPinglunRecycler.setGone()
        }

        // The adapter is created and filled in both modes, so the RecyclerView holds the data even
        // while it is hidden.
        liveCommentAdapter = LiveCommentAdapter()
        showPinglunRecycler.layoutManager = LinearLayoutManager(context)
        showPinglunRecycler.adapter = liveCommentAdapter

        //数据
        liveCommentAdapter.updateData(list)
    }

    private var favDialogClickCall: ((GiftBean) -> Unit)? = null


    fun setDialogFavClick(call: (GiftBean) -> Unit) {
        favDialogClickCall = call
    }

    /**
     * isAdded stays false until the asynchronous commit below actually runs. Without this flag,
     * two quick showDialog calls would queue two adds of the same instance.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Resetting on attach clears the flag once the add has taken effect. After the dialog is
        // dismissed and detached, isAdded is false again, so the same instance can be shown once
        // more.
        addPending = false
    }

    /*弹框展示*/
    fun showDialog(manager: FragmentManager) {
        if (!this.isAdded && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + identityString)
            // The add is only scheduled, not run at once. If the host has already saved its state,
            // the dialog is not restored after recreation.
            transaction.commitAllowingStateLoss()
        }
    }


    private val identityString: String
        get() = Integer.toHexString(System.identityHashCode(this))

    private var sendCommentClick: ((String) -> Unit)? = null

    /**
     * Open for subclasses. It returns the lateinit field, so it is valid only after onCreateView
     * has run.
     */
    open fun getEtView(): EditText {
        return editText
    }

    fun onCommentSendClickListener(sendCommentClick: (String) -> Unit) {
        this.sendCommentClick = sendCommentClick
    }
}
