/*
 * Shows BannerNewBean records as jdbd_new_list_adapter rows with a poster, source venue, name,
 * author and access count. Taps on the poster are forwarded to a listener that the owner
 * registers. Each bind attaches a fresh click handler, and that handler reads the listener field
 * only at tap time, so a listener set after binding still receives taps.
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
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class JdbdListAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.jdbd_new_list_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.jdbd_img),
            R.drawable.place_holder,
            radius = dp2px(5)
        )
        holder.containerView!!.findViewById<TextView>(R.id.jdbd_ly).text = "来源：${record.venueName}"
        holder.containerView!!.findViewById<TextView>(R.id.jdbd_content).text = record.name
        holder.containerView!!.findViewById<TextView>(R.id.jdbd_author).text = "作者：${record.bookAuthor}"
        holder.containerView!!.findViewById<TextView>(R.id.read_num).text =
            record.accessNum
        // The lambda captures the position passed to this bind, so the callback reports the index
        // the row had when it was last bound, together with its record.
        holder.containerView!!.findViewById<ImageView>(R.id.jdbd_img).setOnClickListener {
            mOnItemLLChildClickListener?.onItemChildClick(position, record)
        }
    }

    /**
     * Stays null until setOnItemLLChildClickListener is called; until then the safe call makes
     * poster taps do nothing.
     */
    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    fun setOnItemLLChildClickListener(onItemChildClickListener: OnItemLLChildClickListener) {
        mOnItemLLChildClickListener = onItemChildClickListener
    }

    interface OnItemLLChildClickListener {
        fun onItemChildClick(position: Int, recommedLiveBean: BannerNewBean?)
    }
}
