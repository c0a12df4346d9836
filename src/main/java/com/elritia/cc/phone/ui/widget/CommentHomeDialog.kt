/*
 * Shows a bottom-anchored dialog with two tabs: a comment input panel and a comment list. The two
 * tab buttons swap which one is visible and which label is highlighted. Callers register two
 * callbacks. The send callback receives trimmed text of 1 to 200 characters. The all-comments
 * callback fires when the list tab is tapped. List rows come only from loadData, which refills the
 * adapter's backing list. showDialog adds the fragment through a transaction, and the addPending
 * flag, cleared in onAttach, keeps it from being added twice.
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
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LivePinglunBean
import com.elritia.cc.phone.ui.adapter.home.live.ListSingleHomeAdapter

open class CommentHomeDialog : DialogFragment() {

    /**
     * These lateinit views are bound in initView during onCreateView, so any access before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var home_pinglun_recyler: RecyclerView
    /**
     * The adapter is built once around this same list instance, so loadData must mutate it in
     * place rather than replace it.
     */
    private val listDataThree = ArrayList<LivePinglunBean>()
    private val listAdaptThree = ListSingleHomeAdapter(listDataThree)
    /**
     * Both callbacks stay null until set; while null, taps still change the UI but notify nobody.
     */
    private var sendCommentClick: ((String) -> Unit)? = null
    private var allCommentClick: ((String) -> Unit)? = null
    private lateinit var tvSend: TextView
    private lateinit var editText: EditText


    private lateinit var btn_ll_fbpl: LinearLayoutCompat
    private lateinit var btn_ll_qbpl: LinearLayoutCompat
    private lateinit var text_fbpl: TextView
    private lateinit var text_qbpl: TextView
    private lateinit var ll_show_pl: LinearLayoutCompat


    /**
     * This runs after onCreateView, so editText is already bound here; the copied attributes must
     * be assigned back to the window to take effect.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.windowAnimations = R.style.BottomAnimation
            // Full width combined with BOTTOM gravity makes the panel span the bottom edge of the
            // screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }

        // Focus goes to the same view that the delayed keyboard request in initView targets.
        editText.requestFocus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.window_home_comment, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        home_pinglun_recyler = view.findViewById(R.id.home_pinglun_recyler)
        home_pinglun_recyler.layoutManager = LinearLayoutManager(context)
        home_pinglun_recyler.adapter = listAdaptThree

        editText = view.findViewById(R.id.send_edit)
        tvSend = view.findViewById(R.id.tvSend)

        //评论列表发表评论 按钮
        btn_ll_fbpl = view.findViewById(R.id.btn_ll_fbpl)
        //评论列表全部评论 按钮
        btn_ll_qbpl = view.findViewById(R.id.btn_ll_qbpl)
        //发布评论 文案
        text_fbpl = view.findViewById(R.id.text_fbpl)
        //全部评论 文案
        text_qbpl = view.findViewById(R.id.text_qbpl)
        //发表评论 输入块
        ll_show_pl = view.findViewById(R.id.ll_show_pl)

        // The publish tab only swaps visibility and colours; unlike the list tab, it fires no
        // callback.
        btn_ll_fbpl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                ll_show_pl.setVisible()
                home_pinglun_recyler.setGone()

                text_fbpl.setTextColor(context?.resources!!.getColor(R.color.home_fbpl))
                text_qbpl.setTextColor(context?.resources!!.getColor(R.color.home_no_bfpl))
            }

        })

        btn_ll_qbpl.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The argument is always an empty string.
                allCommentClick?.invoke("")

                ll_show_pl.setGone()
                home_pinglun_recyler.setVisible()

                text_fbpl.setTextColor(context?.resources!!.getColor(R.color.home_no_bfpl))
                text_qbpl.setTextColor(context?.resources!!.getColor(R.color.home_fbpl))
                hideInputKeyboard()
            }

        })



        // The 100 ms delay gives the view time to attach before the keyboard is requested; the
        // context check skips the request if the fragment has detached in the meantime.
        editText.postDelayed(object : Runnable {
            override fun run() {
                if (context != null) {
                    val imm =
                        editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        }, 100)

        tvSend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This checks the raw text, so whitespace-only input passes here and is caught
                // only after trimming below.
                if (TextUtils.isEmpty(editText.text)) {
                    Toast.makeText(
                        context,
                        "评论不能为空",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                val content: String = editText.text.toString().trim()
                // The limit counts UTF-16 chars of the trimmed text, so 200 is accepted and 201 is
                // rejected with a toast.
                if (content.length > 200) {
                    Toast.makeText(
                        context,
                        "字数太多",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                // Whitespace-only input such as "   " trims to "" and is dropped silently, with no
                // toast. The text is not cleared and the dialog is not dismissed after sending.
                if (content.isNotEmpty()) {
                    sendCommentClick?.invoke(content)
                }
            }
        })
    }

    /**
     * This replaces all rows; an empty list clears the view, and every row is redrawn.
     */
    open fun loadData(list: List<LivePinglunBean>) {
        listDataThree.clear()
        listDataThree.addAll(list)
        listAdaptThree.notifyDataSetChanged()
    }

    /**
     * commitAllowingStateLoss runs later, so isAdded stays false until attach; this flag blocks a
     * second add in that gap.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Clearing the flag on attach lets a dismissed instance be shown again, once isAdded has
        // turned false.
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        if (!this.isAdded && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + getIdentityString())
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The tag uses the identity hash in hex, such as 0x1b6d3586 giving "dialog_1b6d3586", so each
     * instance gets its own tag.
     */
    private fun getIdentityString(): String {
        return Integer.toHexString(System.identityHashCode(this))
    }

    open fun getEtView():EditText{
        return editText
    }

    /**
     * Any exception, including unbound editText, is caught and only printed.
     */
    open fun hideInputKeyboard() {
        try {
            if (context != null) {
                val imm = requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(editText.windowToken,0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



    fun onCommentSendClickListener(sendCommentClick: (String) -> Unit) {
        this.sendCommentClick = sendCommentClick
    }

    fun onAllPlClickListener(sendCommentClick: (String) -> Unit) {
        this.allCommentClick = sendCommentClick
    }
}
