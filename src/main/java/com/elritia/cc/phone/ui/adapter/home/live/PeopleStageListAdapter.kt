/*
 * Hosts one row holding a two-column grid of stage cards; tapping a card opens its live detail
 * screen by sourceId. Callers fill datas, and each bind hands it to the shared PeopleStageAdapter.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.LiveStageBean
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.mx.welronia.anytype.SingleLineAdapt

import java.util.ArrayList

class PeopleStageListAdapter : SingleLineAdapt() {

    /**
     * The click handler indexes this list by the inner adapter's position, so it should hold the
     * same items in the same order as when bindView last ran.
     */
    val datas = ArrayList<LiveStageBean>()

    private val adapter = PeopleStageAdapter()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        adapter.setList(datas)
        val rv = itemView.findViewById<RecyclerView>(R.id.rv)
        rv.adapter = adapter
        // Span count 2: with 4 items, positions 0 and 1 fill the first grid row and 2 and 3 the
        // second.
        rv.layoutManager = GridLayoutManager(itemView.context, 2)
        rv.setHasFixedSize(true)
        val lp = rv.layoutParams as RecyclerView.LayoutParams


        adapter.setOnItemClickListener { _, _, position ->
            val sourceId = datas[position].sourceId
            LiveDetailActivity.startLiveDetailActivity(itemView.context, sourceId.toString())
        }
    }
}
