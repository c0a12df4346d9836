/*
 * Shows RdzxYhxBean records as endlessly repeating adapt_home_news rows, each titled with resName.
 * It uses the same huge item count and remainder lookup as HomePageMapAdapt.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.RdzxYhxBean

import kotlinx.android.extensions.LayoutContainer

class HomeYhxNewsAdapt(list: MutableList<RdzxYhxBean>) : BaseRecycleAdapt<RdzxYhxBean>(list) {
    /**
     * A non-empty list reports Integer.MAX_VALUE items, and an empty one reports 0.
     */
    override fun getItemCount(): Int = if (list.isNotEmpty()) Integer.MAX_VALUE else list.size

    /**
     * For example, with 2 records, position 5 gives 5 % 2 = 1, the second record.
     */
    override fun getItem(position: Int)=list.getOrNull(position % list.size)

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.adapt_home_news, parent, false)

    }


    override fun bindView(position: Int, holder: LayoutContainer, record: RdzxYhxBean) {
         holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text=record.resName
    }

}
