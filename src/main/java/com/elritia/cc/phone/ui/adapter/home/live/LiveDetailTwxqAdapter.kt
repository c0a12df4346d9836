/*
 * Binds each LiveTwzbBean record into a row that holds a nested two-column picture grid and day,
 * month and clock-time labels. The pictures come from the record's comma-separated files string
 * and the labels from its time string. Each bind builds a fresh GridLayoutManager and a fresh
 * LiveTwxqPicAdapter for the inner list, so no inner state carries over when a row view is
 * recycled.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveTwzbBean

import kotlinx.android.extensions.LayoutContainer

class LiveDetailTwxqAdapter(list: MutableList<LiveTwzbBean>) : BaseRecycleAdapt<LiveTwzbBean>(list) {
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_detail_twxq_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: LiveTwzbBean) =
        holder.run {
            // The span count of 2 lays pictures two per row, so a record with three files fills
            // one row and half of a second.
            containerView!!.findViewById<RecyclerView>(R.id.show_twzb_recyler).layoutManager =
                GridLayoutManager(containerView!!.findViewById<RecyclerView>(R.id.show_twzb_recyler).context, 2)
            var twxqList = ArrayList<String>()
            var twzbAdapetr: LiveTwxqPicAdapter
            // A null files value leaves twxqList empty and the inner grid shows nothing, while
            // "a,b" becomes two picture entries.
            val arrayList: List<String>? = record.files?.split(",")
            if (null != arrayList) {
                for (s in arrayList) {
                    twxqList.add(s)
                }
            }
            twzbAdapetr = LiveTwxqPicAdapter(twxqList)
            containerView!!.findViewById<RecyclerView>(R.id.show_twzb_recyler).adapter = twzbAdapetr
            // Month, day and hour:minute parts cut out of the time string by position
            val substringY: String? = record.time?.substring(5, 7)
            val substringD: String? = record.time?.substring(8, 10)
            val substringT: String? = record.time?.substring(11, 16)
            containerView!!.findViewById<TextView>(R.id.live_day).text = substringD
            containerView!!.findViewById<TextView>(R.id.live_month).text = "${substringY}月"
            containerView!!.findViewById<TextView>(R.id.text_time).text = substringT

        }
}
