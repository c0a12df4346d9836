/*
 * A dialog fragment that slides in at the bottom and shows a four-column grid of GiftBean items
 * parsed from a JSON string passed in the "content" argument. onCreateView inflates the layout,
 * and initView parses the list, fills the adapter's backing list and wires the click handlers.
 * Tapping a cell makes it the adapter's selected position, and a favourite click is passed to the
 * callback given to setDialogFavClick. showDialog adds the fragment through a transaction, and the
 * addPending flag, cleared again in onAttach, keeps a second call from adding it twice.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.GiftBean
import com.elritia.cc.phone.ui.adapter.home.live.ListGiftAdapter

open class GiftDialog : DialogFragment() {
    private var tvSend: TextView? = null
    private val listDataThree = arrayListOf<GiftBean>()
    private val listAdaptThree = ListGiftAdapter(listDataThree)
    private var sendCommentClick: ((msg: String) -> Unit)? = null
    private var favDialogClickCall: ((GiftBean) -> Unit)? = null


    /**
     * This runs once the dialog exists, so its window can be reshaped: a transparent background,
     * pinned to the bottom, full width, wrap-content height and the BottomAnimation style.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        window?.setBackgroundDrawable(ColorDrawable(0x00000000))
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.windowAnimations = com.elritia.cc.phone.R.style.BottomAnimation
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        wlp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The edited attributes are assigned back so the window applies them.
        window?.attributes = wlp
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.window_live_gift, container , false)
        initView(view )
        return view
    }

    private fun initView(view: View) {
        val content = arguments?.getString("content")
        // The anonymous TypeToken keeps the generic ArrayList<GiftBean> type at runtime so Gson
        // builds GiftBean elements.
        val gisfList: ArrayList<GiftBean> = Gson().fromJson<ArrayList<GiftBean>>(content, object : TypeToken<ArrayList<GiftBean>>() {}.type)
        view.findViewById<RecyclerView>(R.id.show_gift_recyler).let {
            it.layoutManager = GridLayoutManager(context, 4)
            it.adapter = listAdaptThree
        }
        view.findViewById<ImageView>(R.id.pop_close).setOnClickListener {
            dismiss()
        }
        // The list is cleared first so that a repeated initView replaces the items instead of
        // appending them.
        listDataThree.clear()
        listDataThree.addAll(gisfList)
        listAdaptThree.notifyDataSetChanged()
        // The adapter holds the selection, and a full refresh redraws both the old and the new
        // selected cells.
        listAdaptThree.setItemClick { position, data ->
            listAdaptThree.selectPoistion = position
            listAdaptThree.notifyDataSetChanged()
        }
        listAdaptThree.setFavClick {
            favDialogClickCall?.invoke(it)
        }

    }
    fun setDialogFavClick(call: (GiftBean) -> Unit) {
        favDialogClickCall = call
    }

    /**
     * isAdded stays false until the committed transaction runs, so this flag covers the gap and
     * stops a fast second showDialog from adding the fragment again.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        addPending = false
    }

    fun showDialog(manager: FragmentManager) {
        if (!this.isAdded() && !addPending) {
            addPending = true
            val transaction = manager.beginTransaction()
            transaction.add(this, "dialog_" + identityString)
            // This commits even after the host's state is saved, though the add may then be lost
            // on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * This gives each instance its own fragment tag, as "dialog_" plus the hex identity hash.
     */
    private val identityString: String
        get() = java.lang.Integer.toHexString(System.identityHashCode(this))

    fun onCommentSendClickListener(sendCommentClick: ((msg: String) -> Unit)) {
        this.sendCommentClick = sendCommentClick
    }

}
