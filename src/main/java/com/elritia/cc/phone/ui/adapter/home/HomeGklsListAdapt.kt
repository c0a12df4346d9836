/*
 * Binds GklsBean entries into a list of poster-and-title cells. getItem swaps a null lookup for an
 * empty bean, and bindView fills the title from resName1 and the image from file_root.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.GklsBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

class HomeGklsListAdapt(list: List<GklsBean>) : BaseRecycleAdapt<GklsBean>(list) {

    override fun getItemCount(): Int = super.getItemCount()

    /**
     * The empty-bean fallback keeps bindView from ever receiving null.
     */
    override fun getItem(position: Int): GklsBean = super.getItem(position) ?: GklsBean()

    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_gkls_list, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: GklsBean) {
        // resName1 and file_root are read here. The next adapter reads resName and poster instead
        // when it uses the same layout.
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.resName1
        BitmapHelp.displayImage(
            record.file_root, holder.containerView!!
                .findViewById(R.id.show_img), R.drawable.place_holder
        )
    }
}
