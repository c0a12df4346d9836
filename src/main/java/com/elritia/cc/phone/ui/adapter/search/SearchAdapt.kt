/*
 * Adapts a list of SearchHeadBean records for the base recycler adapter, inflating one
 * layout_home_search_item row per entry and writing each record's name into that row's
 * show_item_name text view.
 */
package com.elritia.cc.phone.ui.adapter.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.search.SearchHeadBean
import kotlinx.android.extensions.LayoutContainer

class SearchAdapt(list: List<SearchHeadBean>) :
        BaseRecycleAdapt<SearchHeadBean>(list) {
    override fun getItemCount(): Int {
        return super.getItemCount()
    }

    override fun getItem(position: Int): SearchHeadBean {
        // A null from the base lookup is replaced by a fresh empty SearchHeadBean, so callers of
        // getItem always receive a non-null bean.
        return super.getItem(position) ?: SearchHeadBean()
    }

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_home_search_item,parent,false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: SearchHeadBean) {
        with(holder.containerView!!.findViewById<TextView>(R.id.show_item_name)) {
            text = record.name
        }
    }

}
