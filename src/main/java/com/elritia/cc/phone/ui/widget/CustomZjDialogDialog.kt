/*
 * Shows a bottom-anchored dialog listing DftsNewZjBean items, which it decodes from the JSON
 * string in the "content" argument when the view is created. Item clicks from the adapter are
 * forwarded to the callback set through setDialogFavClick. The close icon dismisses the dialog.
 * Showing uses the same addPending guard as the comment dialog, which blocks a second add before
 * attach.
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
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.DftsNewZjBean
import com.elritia.cc.phone.ui.adapter.home.live.ListDftsZjAdapter

open class CustomZjDialogDialog : DialogFragment() {

    /**
     * This stays null until setDialogFavClick is called; item clicks made before then are ignored.
     */
    private var favDialogClickCall: ((DftsNewZjBean) -> Unit)? = null
    private val listDataThree = ArrayList<DftsNewZjBean>()
    private val listAdaptThree = ListDftsZjAdapter(listDataThree)

    /**
     * This applies the same transparent, full-width, bottom-gravity window setup as the comment
     * dialog.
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
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.attributes = lp
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_custom_zj, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // The "content" argument must be set before showing, because it is read each time the view
        // is created.
        val content = arguments?.getString("content")

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // DftsNewZjBean objects rather than plain maps.
        val dataBeanListLuxi: ArrayList<DftsNewZjBean> =
            Gson().fromJson<ArrayList<DftsNewZjBean>>(
                content,
                object : TypeToken<ArrayList<DftsNewZjBean>>() {}.type
            )

        val home_pinglun_recyler = view.findViewById<RecyclerView>(R.id.show_gift_recyler)
        home_pinglun_recyler.layoutManager = LinearLayoutManager(context)
        home_pinglun_recyler.adapter = listAdaptThree

        // The list is filled only here, so a recreated view parses the arguments again and
        // replaces the rows.
        listDataThree.clear()
        listDataThree.addAll(dataBeanListLuxi)
        listAdaptThree.notifyDataSetChanged()

        view.findViewById<ImageView>(R.id.custom_zj_close).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }

        })

        // The selected bean is passed straight through; the dialog stays open.
        listAdaptThree.setFavClick {
                selectData->
            favDialogClickCall?.invoke(selectData)
        }

    }



    fun setDialogFavClick(call: (DftsNewZjBean) -> Unit) {
        favDialogClickCall=call

    }

    /**
     * This blocks a duplicate add between the commit and attach, and onAttach clears it so the
     * dialog can be shown again.
     */
    private var addPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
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

    private fun getIdentityString(): String {
        return Integer.toHexString(System.identityHashCode(this))
    }


    private var tvSend: TextView? = null

    private var sendCommentClick: ((String) -> Unit)? = null

    fun onCommentSendClickListener(sendCommentClick: (String) -> Unit) {
        this.sendCommentClick = sendCommentClick
    }
}
