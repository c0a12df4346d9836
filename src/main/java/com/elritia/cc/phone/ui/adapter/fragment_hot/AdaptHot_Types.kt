/*
 * Single delegate item that lays out the datas strings as a three-column grid in a nested
 * RecyclerView. A tap on any cell is passed to itemClickCall with that cell's index and string.
 */
package com.elritia.cc.phone.ui.adapter.fragment_hot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.welberel.library_base.base.adapt.SingleDelegateAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.ui.adapter.HotTypeAdapter

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.layout_hot_type_item.*

class AdaptHot_Types(val datas: List<String>) :
    SingleDelegateAdapter() {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_hot_type_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer) {
        // A new grid manager is set on every bind. Turning off its vertical scrolling leaves
        // scrolling to the outer list.
        holder.rv_hot_type.layoutManager = object : GridLayoutManager(holder.containerView!!.context, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val adapter = HotTypeAdapter()
        adapter.setList(datas)
        holder.rv_hot_type.adapter = adapter
        // getOrNull drops a click whose position falls outside datas, so the callback gets only a
        // valid index and its string.
        adapter.setOnItemClickListener { _, _, position ->
            itemClickCall?.invoke(position, datas.getOrNull(position) ?: return@setOnItemClickListener)
        }
    }

}
