/*
 * Shows Home_NewsBean items as an endless ticker in adapt_home_news rows, each with a title and an
 * info line. A non-empty list reports Int.MAX_VALUE items, and getItem wraps positions by list
 * size.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.emptyOr
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_NewsBean

import kotlinx.android.extensions.LayoutContainer

class HomeNewsAdapt(list: MutableList<Home_NewsBean>) : BaseRecycleAdapt<Home_NewsBean>(list) {
    override fun getItemCount(): Int =
        if (list.isNotEmpty()) Int.MAX_VALUE else list.size

    override fun getItem(position: Int) = list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_news, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: Home_NewsBean) {
        holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text = record.title
        // The info line is the venue name, or "无场馆信息" when emptyOr picks its fallback, followed by
        // two spaces and createTime, which becomes empty when null.
        holder.containerView!!.findViewById<TextView>(R.id.infoTxv).text = "${emptyOr(record.venueName,"无场馆信息")}  ${record.createTime?:""}"
    }
}
