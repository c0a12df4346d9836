/*
 * Shows search results as rows of a poster and a short name, and hands a tapped poster's record to
 * one shared callback. createItem inflates each row and bindView fills it.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MoreMoreLiveEntity
import com.elritia.cc.phone.search.bean.ResultList
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class MoreListSearchAdapter(list: List<ResultList>) : BaseRecycleAdapt<ResultList>(list) {
    var mOnSubViewClickListener: OnSubViewClickListener? = null
    var selectPoistion = -1
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.more_list_search_adapter, parent, false)
    }


    /**
     * The !! means a holder whose containerView is null throws here.
     */
    override fun bindView(position: Int, holder: LayoutContainer, record: ResultList) {
        BitmapHelp.displayImage(
            record.resPoster,
            holder.containerView!!.findViewById<ImageView>(R.id.show_img),
            R.drawable.place_holder,
            true,
            dp2px(7)
        )
        holder.containerView!!.findViewById<TextView>(R.id.name).text = record.res_short_name


        // setOnClickListener replaces the listener from an earlier bind, so a recycled row reports
        // the record it was last bound to.
        holder.containerView!!.findViewById<ImageView>(R.id.show_img)
            .setOnClickListener {
                favClickCall?.invoke(record)
            }

    }

    interface OnSubViewClickListener {
        fun onViewClick(giftBean: MoreMoreLiveEntity?, position: Int)
    }

    private var favClickCall: ((ResultList) -> Unit)? = null
    /**
     * favClickCall is read at tap time, so a callback set after rows are bound still works; with
     * none set, taps do nothing.
     */
    fun setFavClick(call: (ResultList) -> Unit) {
        favClickCall = call
    }
}
