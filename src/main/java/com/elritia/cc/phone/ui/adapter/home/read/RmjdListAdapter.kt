/*
 * Binds a simple list of RmjdYhxBean records, each row showing a poster loaded through BitmapHelp
 * into read_book_img and the resource name beneath it.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RmjdYhxBean
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class RmjdListAdapter(list: List<RmjdYhxBean>) : BaseRecycleAdapt<RmjdYhxBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_rmjd_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: RmjdYhxBean) {
        // This is the same image call, with the same arguments, as the ranking rows in
        // RmTopListAdapter. This adapter registers no click listener, so its rows have no tap
        // handling set here.
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            false,
            dp2px(10)
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName

    }
}
