/*
 * Feeds RdzxNewBean titles into adapt_home_news rows as an endless loop. A non-empty list reports
 * Int.MAX_VALUE items, and getItem maps each position back onto the list by remainder.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.RdzxNewBean

import kotlinx.android.extensions.LayoutContainer

class HomeNewNewsAdapt(list: MutableList<RdzxNewBean>) : BaseRecycleAdapt<RdzxNewBean>(list) {
    override fun getItemCount(): Int =
        if (list.isNotEmpty()) Int.MAX_VALUE else list.size

    /**
     * Position wraps by list size: with 3 titles, position 7 gives 7 % 3 = 1, which is the second
     * title.
     */
    override fun getItem(position: Int) = list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_news, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: RdzxNewBean) {
        holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text = record.title
    }
}
