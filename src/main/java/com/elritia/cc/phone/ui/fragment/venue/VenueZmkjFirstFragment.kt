/*
 * Shows a two-column grid of venue items that the host pushes in through setFragmentZxkzInfo
 * rather than through arguments. Each call wires the grid, replaces the list and sets a tap
 * handler that prefers a direct app URL over the web view.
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

class VenueZmkjFirstFragment : BaseStatisticFragment() {
    private val venueZmkjList = arrayListOf<ZmkjVenueBean>()
    private val venueZxkzAdapter = VenueNewZmkjAdapter(venueZmkjList)
    override fun getLayoutId(): Int {
        return R.layout.fragment_venue_zmkj_first
    }

    fun setFragmentZxkzInfo(data: List<ZmkjVenueBean>) {
        // The work is posted to the cc_zxkz container and runs later on the main thread. If the
        // view does not exist yet, the null-checked calls skip it and the data is dropped.
        view?.findViewById<ConstraintLayout>(R.id.cc_zxkz)?.post{
            requireView().findViewById<RecyclerView>(R.id.show_zxkz_recyler).layoutManager =
                GridLayoutManager(context, 2)
            requireView().findViewById<RecyclerView>(R.id.show_zxkz_recyler).adapter =
                venueZxkzAdapter
            venueZxkzAdapter.setItemClick { position: Int, record: ZmkjVenueBean ->
                var xcyOnly = record.resType
                // A non-empty publishAppUrl wins and ends the handler before the logicSourceId
                // branch.
                if (!TextUtils.isEmpty(record.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(), record.publishAppUrl
                    )
                    return@setItemClick
                }
                // With no logicSourceId and no publishAppUrl, the tap does nothing.
                record.logicSourceId?.let {
                    var topicIds = record.topicIds
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        xcyOnly,
                        it,topicIds, topicAppUrl = record.topicAppUrl
                    )
                }
            }
            // The adapter holds this same list, so clearing and refilling it in place replaces the
            // shown items.
            venueZmkjList.clear()
            venueZmkjList.addAll(data)
            venueZxkzAdapter.notifyDataSetChanged()
        }
    }
}
