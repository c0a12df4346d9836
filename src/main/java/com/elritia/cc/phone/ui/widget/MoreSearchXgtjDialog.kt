/*
 * Shows a right-aligned, full-height side panel listing ResultList items that arrive as a JSON
 * string under the "content" argument. onCreateView inflates the layout, and initView parses the
 * JSON, fills the list behind MoreListSearchAdapter, wires the close icon and forwards the
 * adapter's item click to the callback set by onLiveSendClickListener. showDialog adds the
 * fragment through a transaction, and the addPending flag blocks a second add until onAttach
 * clears it.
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
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.ResultList
import com.elritia.cc.phone.ui.adapter.home.live.MoreListSearchAdapter

open class MoreSearchXgtjDialog() : DialogFragment() {
    private var editText: EditText? = null

    private var sendLiveClick: ((ResultList) -> Unit)? = null
    private lateinit var favClickCall: ((ResultList) -> Unit)

    private var tvSend: TextView? = null
    private val listDataThree = ArrayList<ResultList>()
    /**
     * The adapter gets this list once at construction, and initView then refills the same list in
     * place and notifies the adapter.
     */
    private val listAdaptThree = MoreListSearchAdapter(listDataThree)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Window settings go here, after the dialog exists; if there is no dialog or window,
        // nothing is changed.
        dialog?.let { dialogItem ->
            val window = dialogItem.window
            dialogItem.setCanceledOnTouchOutside(true)
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                val params = it.attributes
                // Right gravity with wrap-content width and match-parent height gives a panel
                // along the right edge that enters with RightAnimation.
                params?.gravity = Gravity.RIGHT
                params?.windowAnimations = R.style.RightAnimation
                //设置宽度
                params?.width = WindowManager.LayoutParams.WRAP_CONTENT
                //设置高度
                params?.height =  WindowManager.LayoutParams.MATCH_PARENT
                // Writing the params back is what makes the window apply the changed gravity, size
                // and animation.
                it.attributes = params
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.window_search_xgtj, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // Precondition: the arguments must hold "content" as a JSON array of ResultList, because
        // the parsed result is stored in a non-null list type.
        val content = arguments?.getString("content")
        // The anonymous TypeToken subclass keeps the element type, so Gson builds ResultList
        // objects rather than generic maps.
        val token = object : TypeToken<ArrayList<ResultList>>() {}.type
        val fromJson: ArrayList<ResultList> = Gson().fromJson(content, token)
        val listThree: RecyclerView = view.findViewById(R.id.show_more_live)
        val linearManager = LinearLayoutManager(context)
        listThree.layoutManager = linearManager
        listThree.adapter = listAdaptThree

        val close = view.findViewById<ImageView>(R.id.close_tc)
        close.setOnClickListener {
            dialog?.cancel()
        }
        // Clearing first means a rebuilt view shows the parsed items once instead of adding them
        // to earlier ones.
        listDataThree.clear()
        listDataThree.addAll(fromJson)
        listAdaptThree.notifyDataSetChanged()

        // A tap is routed to sendLiveClick, not to favClickCall, so onLiveSendClickListener must
        // be called before the user taps an item.
        listAdaptThree.setFavClick {
            sendLiveClick!!.invoke(it)
        }

    }


    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Once the fragment is attached, the pending add is finished and showDialog falls back on
        // isAdded alone.
        addPending = false
    }

    //显示窗口
    fun showDialog(manager: FragmentManager) {
        // Skips a repeat call while already added or its add is still pending, so the same
        // fragment is never added twice. commitAllowingStateLoss lets this run after state is
        // saved, and the dialog is then not restored.
        if (!isAdded && !addPending) {
            addPending = true
            manager.beginTransaction().apply {
                add(this@MoreSearchXgtjDialog, "dialog_" + getIdentityString())
                commitAllowingStateLoss()
            }
        }
    }


    /**
     * The identity hash in hex gives each instance its own tag, for example "dialog_" followed by
     * a value such as "1b6d3586".
     */
    private fun getIdentityString() = Integer.toHexString(System.identityHashCode(this))
    // The panel has no input field, so there is no edit view to give back.
    open fun getEtView(): EditText? {
        return editText
    }

    //设置输入法为不显示
    open fun hideInputKeyboard() {
        try {
            // Without a context there is no input method service to use, and any exception is
            // printed instead of thrown.
            if (context != null) {
                val inputManager =
                    requireContext().applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The token comes from the dialog's decor view, so the keyboard is hidden for this
                // dialog's window.
                inputManager.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setFavClick(call: (ResultList) -> Unit) {
        this.favClickCall = call
    }

    /**
     * Stores the callback that initView's adapter click calls with the tapped item.
     */
    fun onLiveSendClickListener(sendCommentClick: (ResultList) -> Unit) {
        this.sendLiveClick = sendCommentClick
    }


}
