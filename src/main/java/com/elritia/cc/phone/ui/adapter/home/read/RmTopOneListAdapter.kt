/*
 * Binds detailed resource rows from ZbxpBean records: a poster via BitmapHelp, a title, a
 * description, the access count and an author line. The author line prefers bookAuthor, falls back
 * to musicAuthor, and is blank when both are null or empty. Only the poster image is clickable,
 * and a tap reaches the listener only when one has been set.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ZbxpBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class RmTopOneListAdapter(list: List<ZbxpBean>) : BaseRecycleAdapt<ZbxpBean>(list) {

    private var mOnItemLLChildClickListener: OnItemLLChildClickListener? = null

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_rm_top_onelist, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZbxpBean) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_img),
            R.drawable.place_holder,
            false,
            dp2px(5)
        )

        // toString() turns each value into display text, so a null value here would show as the
        // literal text null rather than an empty field.
        var txt = record.resName.toString()

        holder.containerView!!.findViewById<TextView>(R.id.read_title).text = txt
        holder.containerView!!.findViewById<TextView>(R.id.read_content).text = record.resDesc.toString()
        holder.containerView!!.findViewById<TextView>(R.id.read_num).text = record.accessNum.toString()
        // bookAuthor wins if it is non-empty; otherwise musicAuthor is used with the same 作者：
        // prefix; otherwise the text is an empty string, which also clears text left over from a
        // recycled row.
        if (record.bookAuthor.isNullOrEmpty()) {
            if (record.musicAuthor.isNullOrEmpty()) {
                holder.containerView!!.findViewById<TextView>(R.id.read_author).text = ""
            } else {
                holder.containerView!!.findViewById<TextView>(R.id.read_author).text =
                    "作者：" + record.musicAuthor
            }
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.read_author).text =
                "作者：" + record.bookAuthor
        }

        holder.containerView!!.findViewById<ImageView>(R.id.read_img).setOnClickListener {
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
