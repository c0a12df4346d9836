/*
 * Shows LocalHisBean entries with the same adapt_home_gkls_list layout as HomeGklsListAdapt, so
 * both sources render alike. A null item becomes an empty LocalHisBean, and bindView copies
 * resName and poster into the cell.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LocalHisBean
import com.elritia.cc.phone.util.BitmapHelp

import kotlinx.android.extensions.LayoutContainer

/**
 * 首页——观看历史
 */
class HomeGklsLocalAdapt(list: List<LocalHisBean>) : BaseRecycleAdapt<LocalHisBean>(list) {

    override fun getItemCount(): Int = super.getItemCount()

    /**
     * The fallback gives bindView a non-null record even when the base lookup returns nothing.
     */
    override fun getItem(position: Int): LocalHisBean = super.getItem(position) ?: LocalHisBean()

    override fun createItem(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context)
        .inflate(R.layout.adapt_home_gkls_list, parent, false)

    override fun bindView(position: Int, holder: LayoutContainer, record: LocalHisBean) {
        holder.containerView!!.findViewById<TextView>(R.id.show_name).text = record.resName
        // The placeholder drawable is handed to BitmapHelp together with the poster address for
        // this cell.
        BitmapHelp.displayImage(
            record.poster, holder.containerView!!
                .findViewById(R.id.show_img), R.drawable.place_holder
        )

    }
}
