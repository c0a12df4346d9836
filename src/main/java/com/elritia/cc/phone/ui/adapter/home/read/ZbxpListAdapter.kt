/*
 * Binds BannerNewBean records into rows with a poster, title, description, source line and access
 * count. Data flows one way, from the record into the row views. The only interaction is a tap on
 * the poster image, which is forwarded with the row position and record to the listener set
 * through setOnItemLLChildClickListener.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.BannerNewBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class ZbxpListAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.zbxp_list_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.show_image),
            R.drawable.place_holder,
            false,
            dp2px(5)
        )

        var txt=record.name
        holder.containerView!!.findViewById<TextView>(R.id.read_title).text = txt
        holder.containerView!!.findViewById<TextView>(R.id.read_content).text = record.resDesc
        // A null or empty venueName still yields a source line, the fixed 来源：暂无 text, so the field
        // never keeps the value of a recycled row. Otherwise the venue name follows the same 来源：
        // prefix.
        if (record.venueName.isNullOrEmpty()) {
            holder.containerView!!.findViewById<TextView>(R.id.read_ly).text = "来源：暂无"
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.read_ly).text = "来源："+record.venueName
        }

        holder.containerView!!.findViewById<TextView>(R.id.read_num).text = record.accessNum

        holder.containerView!!.findViewById<ImageView>(R.id.show_image).setOnClickListener {
            // Without a registered listener the tap is dropped, and a later call to the setter
            // replaces any earlier listener.
            if(mOnItemLLChildClickListener!=null){
                mOnItemLLChildClickListener!!.onItemChildClick(position,record)
            }
        }
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: BannerNewBean?)
    }

}
