/*
 * Shows one row that hosts a horizontal list of venue cards, backed by a single
 * VenueReserveAdapter and fed from venueList. The caller fills venueList before the row is bound.
 * bindView then sets the layout manager and spacing, attaches the adapter, pushes the list and
 * wires the click handlers. A tap on the reserve button or activity area opens the room page when
 * the bean has a room, or the venue detail otherwise. A tap on the card itself opens the venue
 * detail with its publish URL.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.venue.VenuePreordainBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.VenueReserveAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.SingleLineAdapt

class VenuePreordainAdapter : SingleLineAdapt() {
    /**
     * The click handlers look up this property by position when tapped, not the adapter's data, so
     * both must hold the same items in the same order.
     */
    var venueList = arrayListOf<VenuePreordainBean>()
    /**
     * One inner adapter is reused on every bind and gets its list and listeners again each time.
     */
    private val preordainAdapter = VenueReserveAdapter()

    /**
     * The 10dp gap is converted to pixels once, when the adapter is created.
     */
    private val hGap = SizeUtils.dp2px(10f)
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // For example, with hGap at 10px and 4 cards, card 0 gets left 10 and right 5, cards 1
            // and 2 get 5 and 5, and card 3 gets 5 and 10. That leaves 10 between any two
            // neighbours and 10 at both ends. A view being removed reports NO_POSITION and falls
            // to the middle case.
            val position: Int = parent.getChildAdapterPosition(view)
            if (position == 0) { // first item: full gap on the left
                outRect.left = hGap
                outRect.right = hGap / 2
            } else if (position == parent.adapter?.itemCount?.minus(1)) { // last item: full gap on the right
                outRect.left = hGap / 2
                outRect.right = hGap
            } else {
                outRect.left = hGap / 2
                outRect.right = hGap / 2
            }
        }
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        val linearLayoutManager = LinearLayoutManager(itemView.context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            // Removing before adding keeps repeated binds from stacking the same decoration, which
            // would add the offsets twice and double the gaps.
            itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
            itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)
        }
        itemView.findViewById<RecyclerView>(R.id.rv).adapter = preordainAdapter
        preordainAdapter.setList(venueList)
        preordainAdapter.addChildClickViewIds(R.id.tv_venue_reserve, R.id.activityLay)
        preordainAdapter.setOnItemChildClickListener { adapter, view, position ->
            val venuePreordainBean = venueList.getOrNull(position) ?: return@setOnItemChildClickListener
            // With no room, the venue detail opens without a publish URL. Otherwise the room page
            // gets the room id as resId and the venue id as venueId.
            if (venuePreordainBean.room == null) {
                JumpUtil.startVenueDetail(itemView.context, venuePreordainBean.id.toString())
            } else {
                WebViewActivity.startWebViewActivity(
                    itemView.context,
                    HttpUrls.getH5Page("web2.1/activity-room.html?resId=${venuePreordainBean.room?.id.toString()}&venueId=${venuePreordainBean.id}"),
                    "活动详情",
                    isAddTitle = false
                )
            }
        }
        // Taps outside the registered child views land here and always go to the venue detail,
        // with the bean's publish URL.
        preordainAdapter.setOnItemClickListener { adapter, view, position ->
            val venuePreordainBean = venueList.getOrNull(position) ?: return@setOnItemClickListener
            JumpUtil.startVenueDetail(
                itemView.context,
                venuePreordainBean.id.toString(),
                venuePreordainBean.publishAppUrl
            )
        }
    }
}
