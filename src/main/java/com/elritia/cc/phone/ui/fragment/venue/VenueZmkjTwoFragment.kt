/*
 * Shows a two-column grid of ZmkjVenueBean items that are pushed in from outside through
 * setFragmentZxkzInfo rather than read from arguments. That method queues its work on the cc_zxkz
 * layout and replaces the whole list. Tapping an item opens its publishAppUrl when that is not
 * empty; otherwise, if logicSourceId is set, it opens a web view with resType, topic ids and
 * topicAppUrl. Items with neither value do nothing.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.venue.ZmkjVenueBean
import com.elritia.cc.phone.ui.adapter.home.VenueNewZmkjAdapter
import com.elritia.cc.phone.util.JumpUtil

/**
 * 场馆资源 展示资源页打开的专门制作页
 */
class VenueZmkjTwoFragment : BaseStatisticFragment() {

    /**
     * Public list shared by reference with the adapter below; the adapter only sees it change
     * after notifyDataSetChanged.
     */
    val venueZmkjList = ArrayList<ZmkjVenueBean>()
    val venueZxkzAdapter =
        VenueNewZmkjAdapter(venueZmkjList)

    //专门制作
    fun setFragmentZxkzInfo(data: List<ZmkjVenueBean>) {
        // If the view is not created yet or is already destroyed, view is null and the data is
        // dropped silently; post runs the block later on the UI thread.
        view?.findViewById<ConstraintLayout>(R.id.cc_zxkz)?.post {
            requireView().findViewById<RecyclerView>(R.id.show_zxkz_recyler).layoutManager =
                GridLayoutManager(context, 2)
            requireView().findViewById<RecyclerView>(R.id.show_zxkz_recyler).adapter =
                venueZxkzAdapter
            // Set again on every call, so each call replaces the previous click handler.
            venueZxkzAdapter.setItemClick { pos, uel ->
                val resType = uel.resType
                if (TextUtils.isEmpty(uel.publishAppUrl).not()) {
                    JumpUtil.srartResTypeEmptyDetail(requireContext(), uel.publishAppUrl)
                } else {
                    uel.logicSourceId?.let {
                        val l = uel.topicIds
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType, it, l, topicAppUrl = uel.topicAppUrl
                        )
                    }
                }
            }
            // Clear plus addAll swaps in the new data instead of appending to the old.
            venueZmkjList.clear()
            venueZmkjList.addAll(data)
            venueZxkzAdapter.notifyDataSetChanged()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_venue_zmkj_first
    }

}
