/*
 * Provides a single row that shows a three-column grid of CategoryBean entries through the shared
 * TalentTypeAdapter, filled from dataList on each bind. A tapped category opens an H5 archive page
 * in WebViewActivity and passes that category's categoryId as a parameter.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.CategoryBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.TalentTypeAdapter
import com.mx.welronia.anytype.SingleLineAdapt

class TeacherTypeAdapter : SingleLineAdapt() {
    var dataList: ArrayList<CategoryBean> = arrayListOf()
    private var typeAdapter: TalentTypeAdapter = TalentTypeAdapter()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_talent_teacher_type, parent, false)
    }

    override fun bindView(itemView: View) {

        typeAdapter.setList(dataList)
        // The position indexes dataList, so it relies on typeAdapter showing dataList in the same
        // order. Out-of-range positions are ignored.
        typeAdapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                WebViewActivity.startWebViewActivity(
                    itemView.context,
                    HttpUrls.getH5Page("web2.1/learn-famous-archive.html",hashMapOf("categoryId" to it.categoryId)), "访名师"
                )
            }
        }
        itemView.findViewById<RecyclerView>(R.id.rv_type).let {
            // Vertical scrolling is turned off so the grid does not scroll on its own inside the
            // outer list.
            it.layoutManager = object : GridLayoutManager(itemView.context, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            it.setHasFixedSize(true)
            it.adapter = typeAdapter
        }
    }

}
