/*
 * Presents a right-hand, full-height panel that lists live entries decoded from a JSON string in
 * the "content" argument. showDialog adds the fragment through a transaction, onCreateView builds
 * the list, and onActivityCreated then places the window. The caller sets the arguments and
 * registers onLiveSendClickListener before showing the panel, because a tap on a row's favourite
 * control is forwarded to that callback.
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
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MoreMoreLiveEntity
import com.elritia.cc.phone.ui.adapter.home.live.MoreLiveAdapter

open class MoreLiveDialog : DialogFragment() {

    private var editText: EditText? = null
    private var tvSend: TextView? = null

    private var sendLiveClick: ((MoreMoreLiveEntity) -> Unit)? = null
    private var favClickCall: ((MoreMoreLiveEntity) -> Unit)? = null //收藏
    private val listDataThree = arrayListOf<MoreMoreLiveEntity>()
    private val listAdaptThree = MoreLiveAdapter(listDataThree)

    /**
     * This runs after the view exists and the dialog has a window, so the window's gravity, size
     * and animation can be set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getdialog是获得dialog ，getwindow是获得window
        dialog?.let {
            val window: Window? = it.window
            it.setCanceledOnTouchOutside(true)
            window?.let {
                //修改底色以为透明背景 ColorDrawable(Color.TRANSPARENT)，或者全局设置窗口背景透明也可以
                window.setBackgroundDrawable(ColorDrawable(0x0000000))
                // 靠右显示，宽度自适应，高度铺满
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

        val view = inflater.inflate(R.layout.window_more_live, container, false)

        initView(view)
        return view
    }

    private fun initView(view: View) {
        val bundle = arguments
        val moreLiveList = bundle?.getString("content")
        // The declared non-null type makes a missing or null "content" argument throw here, so the
        // argument must hold a JSON array of MoreMoreLiveEntity.
        val liveList: ArrayList<MoreMoreLiveEntity> =
            Gson().fromJson(moreLiveList,
                object : TypeToken<ArrayList<MoreMoreLiveEntity>>() {}.type)
        val rv_more_live = view.findViewById<RecyclerView>(R.id.show_more_live)
        rv_more_live.layoutManager = LinearLayoutManager(context)
        rv_more_live.adapter = listAdaptThree
        // listDataThree is the adapter's own list and outlives the view, so clearing it first
        // keeps a recreated view from showing each entry twice.
        listDataThree.clear()
        listDataThree.addAll(liveList)
        listAdaptThree.notifyDataSetChanged()
        // Row taps are passed on to sendLiveClick, which must already be set, because the !!
        // throws while it is still null.
        listAdaptThree.setFavClick {
            sendLiveClick!!.invoke(it)
        }
    }

    /**
     * This is true from the moment an add transaction is queued until onAttach runs, after which
     * isAdded takes over. Once the fragment is removed, both are false and the panel can be shown
     * again.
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
        //当没有添加的情况下才去添加当前dialog到 activity 中
        if (!isAdded && !addPending) {
            addPending = true
            // The isAdded and addPending guard stops a second call, even one before the commit
            // runs, from adding the same fragment twice, which would throw.
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_${identityString}")
            transaction.commitAllowingStateLoss() // 同 ft.commit();只不过这种方法在activity存在被系统销毁的风险的时候才去使用
        }
    }

    /**
     * Gives each instance its own tag, for example "dialog_1b6d3586", so two panels added to one
     * manager do not share a tag.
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
            // The work is skipped when the fragment is detached, where requireContext would throw.
            // A missing dialog or window passes a null token.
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
    fun setFavClick(call: (MoreMoreLiveEntity) -> Unit) {
        favClickCall = call
    }

    fun onLiveSendClickListener(sendCommentClick: (MoreMoreLiveEntity) -> Unit) {
        sendLiveClick = sendCommentClick
    }
}
