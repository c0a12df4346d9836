/*
 * Fills each adapter_myyx_list row from a RmjdYhxBean. The poster is loaded into read_book_img
 * with the place_holder drawable and a radius of dp2px(10), and resName is written into
 * read_book_name. createItem inflates the row, and bindView sets both views again whenever a row
 * is bound.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RmjdYhxBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class MyyxListAdapter(list: List<RmjdYhxBean>) : BaseRecycleAdapt<RmjdYhxBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_myyx_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: RmjdYhxBean) {

        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            radius = dp2px(10)
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName

    }

}
