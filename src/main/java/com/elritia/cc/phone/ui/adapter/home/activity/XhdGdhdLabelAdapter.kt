/*
 * Shows a list of area labels and highlights the one at mPosition. Callers move the highlight
 * through setPostion. A tap passes the row's position and record to the registered listener and
 * then rebinds every row. The adapter never changes mPosition by itself. For a tap to move the
 * highlight, the listener has to call setPostion, which takes effect because notifyDataSetChanged
 * runs only after the listener returns.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.addressFl

import kotlinx.android.extensions.LayoutContainer

class XhdGdhdLabelAdapter (list: MutableList<addressFl>): BaseRecycleAdapt<addressFl>(list){

    /**
     * Stays null until setOnItemLLChildClickListener is called. While it is null, taps do nothing
     * and trigger no rebind.
     */
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    /**
     * Starts at 0, so the first label is highlighted before any selection is made.
     */
    private var mPosition:Int = 0


    fun getPostion():Int{
        return mPosition
    }

    fun setPostion(postion:Int){
        mPosition = postion
    }

   override fun createItem(parent: ViewGroup, viewType: Int): View {
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.xhd_label_adapter, parent, false)
        return view
    }

   /**
    * Each bind replaces the label's click listener, so a recycled view only reports the row it is
    * currently showing.
    */
   override fun bindView(position: Int, holder: LayoutContainer, record: addressFl) {
        (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView).text = record.area_name
        (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView).setOnClickListener(object:View.OnClickListener{
            // position and record are captured when the row is bound, not when it is tapped.
            override fun onClick(v: View?) {
                if (mOnItemLLChildClickListener != null) {
                    mOnItemLLChildClickListener!!.onItemChildClick(position, record)
                    notifyDataSetChanged()
                }
            }
        })

       // Both branches set the background and the text color. A recycled view that was once
       // highlighted would keep that style if the else branch were removed.
       if(position == mPosition){
           (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView)
               .setBackgroundResource(R.drawable.bg_xcy_label)
           (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView)
               .setTextColor(Color.parseColor("#418591"))
       }else{
           (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView)
               .setBackgroundResource(R.drawable.bg_xcy_un_label)
           (holder.containerView!!.findViewById(R.id.xyc_more_label) as TextView)
               .setTextColor(Color.parseColor("#575757"))
       }

   }


   /**
    * The nullable parameter is declared for callers, but bindView always passes a non-null record.
    */
   interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: addressFl?)
    }

   /**
    * Each call replaces any listener registered before it.
    */
   fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        this.mOnItemLLChildClickListener = onItemChildClickListener
    }
}
