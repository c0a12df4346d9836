/*
 * Binds CalendarLiveData records to calendar cards: each bind sizes the card, loads the poster and
 * venue images, fills title, venue, view count, date and status, and picks the favourite icon from
 * collectFlag. Favourite taps go to the callback stored by setFavClick, and venue taps open a
 * venue detail web page. liveType and ignores are read during every bind, so a change to liveType
 * shows only on cards bound afterwards.
 */
package com.elritia.cc.phone.ui.adapter.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.util.exchange
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.CalendarLiveData
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.makeramen.roundedimageview.RoundedImageView

import kotlinx.android.extensions.LayoutContainer

class HomeCalendarAdapt(list: MutableList<CalendarLiveData>) :
    BaseRecycleAdapt<CalendarLiveData>(list) {
    /**
     * Null until setFavClick is called; while null, tapping the favourite icon does nothing.
     */
    private var favClickCall: ((CalendarLiveData) -> Unit)? = null
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.adapt_home_calendar_item, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: CalendarLiveData) {
        // Each card is 80% of MyApp.screenWidth, truncated to an Int, e.g. 1080 gives 864.
        holder.containerView?.layoutParams?.width = (MyApp.screenWidth * 0.8).toInt()
        BitmapHelp.displayImage(record.poster, holder.containerView!!.findViewById<RoundedImageView>(R.id.img),R.drawable.place_holder)

        // The venue image is loaded only when venueImg is non-null and non-empty, with the
        // launcher icon as placeholder.
        record.venueImg?.let {
            if (!TextUtils.isEmpty(record.venueImg)) {
                BitmapHelp.displayImage(
                    record.venueImg,
                    holder.containerView!!.findViewById<ImageView>(R.id.venueImg),
                    R.mipmap.ic_launcher, true
                )
            }
        }

        holder.containerView!!.findViewById<TextView>(R.id.titleTxv).text = record.resName
        // The venue name is passed to exchange together with the ignores list and an empty string.
        holder.containerView!!.findViewById<TextView>(R.id.venueTxv).text = record.venueName.exchange(ignores, "")

        // Null or empty accessNum shows "0"; any other value is shown as given.
        if (TextUtils.isEmpty(record.accessNum)) {
            holder.containerView!!.findViewById<TextView>(R.id.numTxv)?.text = "0"
        } else {
            holder.containerView!!.findViewById<TextView>(R.id.numTxv)?.text = "${record.accessNum}"
        }
        // Keeps the part before the first space, e.g. "A B" shows "A"; a value with no space shows
        // whole, and a null startTime leaves the text null.
        holder.containerView!!.findViewById<TextView>(R.id.timeTxv).text = record.startTime?.split(" ")?.firstOrNull()

        // Only the exact string "1" marks a favourite; null or any other value shows the off icon.
        if (record.collectFlag == "1") {
            holder.containerView!!.findViewById<ImageView>(R.id.favImg).setImageResource(R.mipmap.icon_live_fav_on)
        } else {
            holder.containerView!!.findViewById<ImageView>(R.id.favImg).setImageResource(R.mipmap.icon_live_fav_off)
        }
        holder.containerView!!.findViewById<ImageView>(R.id.favImg).setOnClickListener {
            // Passes the record bound to this card; the adapter itself neither changes collectFlag
            // nor swaps the icon after the tap.
            favClickCall?.invoke(record)
        }

        holder.containerView!!.findViewById<LinearLayout>(R.id.layout_venue).setOnClickListener {
            // Cards with a null or empty venueName ignore the tap; otherwise the page address is
            // built from venueId.
            if (!record.venueName.isNullOrEmpty()) {
                WebViewActivity.startWebViewActivity(
                    holder.containerView!!.context,
                    HttpUrls.getH5Page("venue-detail.html?resId=${record.venueId}"),
                    "场馆详情"
                )
            }
        }

        holder.containerView!!.findViewById<TextView>(R.id.statusTxv).run {
            // States 0, 1 and 2 map to three fixed labels and any other state to an empty string;
            // setting liveType to false hides the label entirely.
            visibility = if (liveType) View.VISIBLE else View.GONE
            text = when (record.state) {
                0 -> "直播回看"
                1 -> "直播中"
                2 -> "直播预告"
                else -> ""
            }
        }
    }


    /**
     * Public toggle for the status label, checked on each bind.
     */
    var liveType = true

    fun setFavClick(call: (CalendarLiveData) -> Unit) {
        favClickCall = call
    }

    // Placeholder venue names that are not shown to the user
    val ignores= listOf("暂无",
        "其他场馆",
        "其它场馆",
        "其他",
        "其它",)
}
