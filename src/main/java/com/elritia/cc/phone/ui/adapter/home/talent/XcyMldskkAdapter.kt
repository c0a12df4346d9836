/*
 * Shows the name of each BannerNewBean, from the bean.home.home package, in the xcy_mtxyk_adapter
 * row that XcyMtxykAdapter also uses. Only the title view is filled, and the row's other views
 * keep what the layout inflates with.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean

import kotlinx.android.extensions.LayoutContainer

/**
* 名流大师课艺考专家
 */
class XcyMldskkAdapter(list: List<BannerNewBean>) : BaseRecycleAdapt<BannerNewBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.xcy_mtxyk_adapter, parent, false)
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(position: Int, holder: LayoutContainer, record: BannerNewBean) {

        // Only mtxyk_title is set. The date, author, access and image views in this layout are
        // never touched by this adapter.
        holder.containerView!!.findViewById<TextView>(R.id.mtxyk_title).text =
            record.name
    }
}
