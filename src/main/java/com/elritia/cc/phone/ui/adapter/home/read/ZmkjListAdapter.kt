/*
 * Binds ZmkjDataBean records to rows that show a poster in read_book_img and the resource name in
 * read_book_name, with no click handling attached.
 */
package com.elritia.cc.phone.ui.adapter.home.read

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.ZmkjDataBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class ZmkjListAdapter(list: List<ZmkjDataBean>) : BaseRecycleAdapt<ZmkjDataBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapter_zmkj_list, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZmkjDataBean) {
        // This uses displayImageOne rather than displayImage, and passes 0 as the last argument
        // where the other adapters in this package pass a dp2px value.
        BitmapHelp.displayImageOne(
            record.poster,
            holder.containerView!!.findViewById(R.id.read_book_img),
            R.drawable.place_holder,
            false,
            0
        )

        holder.containerView!!.findViewById<TextView>(R.id.read_book_name).text = record.resName

    }
}
