/*
 * Fills adapter_jcbd_list rows from RdzxYhxBean records with a poster, the resource name, a
 * shortened publish time and a rank label taken from the row position. createItem inflates the
 * row, and bindView rewrites every field on each bind without keeping state.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RdzxYhxBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class JcbdListAdapter(list: List<RdzxYhxBean>) : BaseRecycleAdapt<RdzxYhxBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_jcbd_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: RdzxYhxBean) {

        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            true,
            dp2px(10)
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName
        // Keeps only the first ten characters of pubCreateTime. The safe call passes null through
        // when the time is missing. In the rank label below, position 0 reads TOP4 and position 6
        // reads TOP10.
        holder.containerView!!.findViewById<TextView>(R.id.show_date).text  = record.pubCreateTime?.substring(0, 10)
        // ranking continues after the top three shown elsewhere
        holder.containerView!!.findViewById<TextView>(R.id.tv_show_px).text =
            "TOP${(position + 4).toString()}"
    }
}
