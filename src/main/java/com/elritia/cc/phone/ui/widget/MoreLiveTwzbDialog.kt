/*
 * Presents a right-hand, full-height panel that lists LiveTwzbBean items decoded from the JSON
 * string in the "content" argument, and shows ll_more_live in place of the list when nothing is
 * decoded. showDialog queues the fragment add, onCreateView fills the adapter and picks which of
 * the two views is visible, and onActivityCreated positions the window afterwards. The adapter and
 * its backing list are created with the fragment and reused for each new view.
 */
package com.elritia.cc.phone.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveTwzbBean
import com.elritia.cc.phone.bean.MoreMoreLiveEntity
import com.elritia.cc.phone.ui.adapter.home.live.LiveDetailTwxqAdapter

open class MoreLiveTwzbDialog : DialogFragment() {

    private var editText: EditText? = null
    private var tvSend: TextView? = null

    private var sendLiveClick: ((MoreMoreLiveEntity) -> Unit)? = null
    private var favClickCall: ((LiveTwzbBean) -> Unit)? = null
    private var liveTwzbList = arrayListOf<LiveTwzbBean>()
    private var liveTwzbAdapter = LiveDetailTwxqAdapter(liveTwzbList)

    /**
     * This is called once the dialog window exists. It anchors the window to the right edge at
     * full height with the RightAnimation style, and lets an outside tap cancel it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.let {
            val window: Window? = it.window
            it.setCanceledOnTouchOutside(true)
            window?.let {
                window.setBackgroundDrawable(ColorDrawable(0x0000000))
                val layoutParams = window.attributes
                layoutParams.gravity = Gravity.RIGHT
                layoutParams.windowAnimations = R.style.RightAnimation;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                window.attributes = layoutParams
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.layout_live_twzb, container, false)

        initView(view)
        return view
    }

    private fun initView(view: View) {
        val bundle = arguments
        val moreLiveList = bundle?.getString("content")
        // The type is declared nullable, so a missing "content" argument yields null instead of
        // throwing, and the empty layout is shown.
        val liveList: ArrayList<LiveTwzbBean>? =
            Gson().fromJson(moreLiveList,
                object : TypeToken<ArrayList<LiveTwzbBean>>() {}.type)
        val rv_more_live = view.findViewById<RecyclerView>(R.id.show_more_live)
        rv_more_live.layoutManager = LinearLayoutManager(context)
        rv_more_live.adapter = liveTwzbAdapter
        // 无数据时显示空布局
        if (liveList == null) {
            // This looks up the same RecyclerView again. The two branches toggle the pair in
            // opposite directions, so exactly one of them is shown.
            val rv_more_live = view.findViewById<RecyclerView>(R.id.show_more_live)
            val ll_more_live = view.findViewById<LinearLayout>(R.id.ll_more_live)
            rv_more_live.setGone()
            ll_more_live.setVisible()
        } else {
            val rv_more_live = view.findViewById<RecyclerView>(R.id.show_more_live)
            val ll_more_live = view.findViewById<LinearLayout>(R.id.ll_more_live)
            rv_more_live.setVisible()
            ll_more_live.setGone()
        }

        // liveTwzbList is the list the adapter holds, so it is cleared before refilling, which
        // keeps a recreated view from doubling entries. When the decode gave null, it stays empty.
        liveTwzbList.clear()
        if (liveList != null) {
            liveTwzbList.addAll(liveList)
        }
        liveTwzbAdapter.notifyDataSetChanged()
    }

    /**
     * This is set while an add is queued but not yet attached. onAttach clears it, leaving isAdded
     * as the guard until the fragment is removed and can be shown again.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addPending = false
    }

    /**
     * 显示dialog
     * @param manager FragmentManager 传入 getSupportFragmentManager() 或 getChildFragmentManager();
     */
    fun showDialog(manager: FragmentManager) {
        if (!isAdded && !addPending) {
            addPending = true
            // The isAdded and addPending guard stops a second call, even one before the commit
            // runs, from adding the same fragment twice, which would throw.
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_${identityString}")
            // Allowing state loss lets the add go through even after the host has saved its state.
            // If the activity is later restored from that state, this add may be lost.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * The tag suffix is the hex identity hash, so a hash of 42 gives "dialog_2a", and each
     * instance gets its own tag.
     */
    private val identityString: String
        private get() = Integer.toHexString(System.identityHashCode(this))


    // The panel has no input field, so there is no edit view to give back.
    open fun getEtView(): EditText? {
        return editText
    }

    //隐藏键盘
    open fun hideInputKeyboard() {
        try {
            // The call returns quietly when the fragment is detached, since requireContext would
            // throw. Any other exception from the call is printed and swallowed.
            if (context != null) {
                val imm = requireContext().applicationContext.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                imm.hideSoftInputFromWindow(dialog?.window?.decorView?.windowToken, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //点赞回调
    fun setFavClick(call: (LiveTwzbBean) -> Unit) {
        favClickCall = call
    }

    fun onLiveSendClickListener(sendCommentClick: (MoreMoreLiveEntity) -> Unit) {
        sendLiveClick = sendCommentClick
    }
}
