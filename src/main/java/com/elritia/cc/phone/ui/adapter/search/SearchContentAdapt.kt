/*
 * Binds MoHuSearch records into rows of the base recycler adapter: each row inflates
 * layout_home_search_item, and bindView writes the record's res_name into its show_item_name text
 * view.
 */
package com.elritia.cc.phone.ui.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.search.bean.MoHuSearch
import kotlinx.android.extensions.LayoutContainer

class SearchContentAdapt(list: List<MoHuSearch>) :
    BaseRecycleAdapt<MoHuSearch>(list) {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): MoHuSearch {
        // Falls back to a new empty MoHuSearch when the base lookup yields null, which keeps the
        // return type non-null.
        return super.getItem(position) ?: MoHuSearch()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_search_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: MoHuSearch) {
        with(holder.containerView!!.findViewById<TextView>(R.id.show_item_name)) {
            text = record.res_name
        }
    }

}
