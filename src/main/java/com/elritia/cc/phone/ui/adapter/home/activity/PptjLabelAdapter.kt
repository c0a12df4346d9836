/*
 * Renders category labels as tappable text chips and highlights the one whose index equals
 * postion. A tap passes the index and bean to the registered listener, then redraws every row. The
 * adapter never changes postion itself, so the highlight moves only if the caller updates it, for
 * example through setPostion inside that callback.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.PptjLabelBean

import kotlinx.android.extensions.LayoutContainer

class PptjLabelAdapter(list: MutableList<PptjLabelBean>) :
        BaseRecycleAdapt<PptjLabelBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.search_label_one_adapter, parent, false)
    }

    /**
     * The generated setter gets a different JVM name so it does not clash with the explicit
     * setPostion, which has the same signature.
     */
    @set:JvmName("assignPostion")
    var postion=0

    fun setPostion(postion: Int) {
        this.postion = postion
    }

    override fun bindView(position: Int,holder: LayoutContainer, record: PptjLabelBean) {

            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).text = record.categoryName
            holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setOnClickListener {
                // With no listener set, a tap does nothing, not even a redraw.
                if (mOnItemLLChildClickListener != null) {
                    mOnItemLLChildClickListener!!.onItemChildClick(position,record)
                    notifyDataSetChanged()
                }
            }
            // Both branches set the background and the text colour, so a recycled view never keeps
            // the styling of its previous position.
            if (position==postion){
                holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_pptj_label)
                holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#FFFFFF"))
            }else{
                holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setBackgroundResource(R.drawable.bg_search_un_label)
                holder.containerView!!.findViewById<TextView>(R.id.xyc_more_label).setTextColor(Color.parseColor("#666666"))
            }
    }

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null


    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int,recommedLiveBean: PptjLabelBean?)

    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }


}
