/*
 * Binds ranking rows from ZbxpBean records: a poster loaded through BitmapHelp, the name, the
 * access count and a rank badge. The badge number is the row position plus two, and its background
 * is chosen by position, so this list is numbered from 2 upward. Taps on the poster image go to
 * the one listener registered through setOnItemLLChildClickListener, and with none registered they
 * are ignored.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ZbxpBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class RmTopListAdapter(list: List<ZbxpBean>) : BaseRecycleAdapt<ZbxpBean>(list) {

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_rm_top_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZbxpBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            false,
            dp2px(10)
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName
        holder.containerView!!.findViewById<TextView>(R.id.read_num).text = record.accessNum

        // The badge background depends on position: 0 gets icon_read_book_two, 1 gets
        // icon_read_book_three, and every later row shares icon_read_book_four. The drawable is
        // loaded from the application context, not from the row's own context.
        when (position) {
            0 -> holder.containerView!!.findViewById<TextView>(R.id.read_mc).background =
                MyApp.appContext.getDrawable(R.mipmap.icon_read_book_two)

            1 -> holder.containerView!!.findViewById<TextView>(R.id.read_mc).background =
                MyApp.appContext.getDrawable(R.mipmap.icon_read_book_three)

            else -> holder.containerView!!.findViewById<TextView>(R.id.read_mc).background =
                MyApp.appContext.getDrawable(R.mipmap.icon_read_book_four)

        }

        // The shown rank is offset by two: position 0 reads "2", position 1 reads "3" and position
        // 5 reads "7", matching the icon picked above.
        holder.containerView!!.findViewById<TextView>(R.id.read_mc).text = (position + 2).toString()

        holder.containerView!!.findViewById<ImageView>(R.id.read_book_img).setOnClickListener {
            if (mOnItemLLChildClickListener != null) {
                mOnItemLLChildClickListener!!.onItemChildClick(position, record)
            }
        }
    }

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: ZbxpBean?)
    }
}
