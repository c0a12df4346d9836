/*
 * Shows live entries as rows of a poster, a name and a live-state marker, and hands a tapped
 * poster's record to one shared callback. bindView loads the poster, then picks between an
 * animated badge and a status label from liveState, then sets the tap listener. Since rows are
 * recycled, every liveState branch sets the visibility of both the badge and the label, so nothing
 * from a previous record's state stays showing.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MoreMoreLiveEntity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class MoreLiveAdapter(list: List<MoreMoreLiveEntity>) :
    BaseRecycleAdapt<MoreMoreLiveEntity>(list) {
    var mOnSubViewClickListener: OnSubViewClickListener? = null
    var selectPoistion = -1
    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.more_live_adapter, parent, false)
    }


    override fun bindView(position: Int, holder: LayoutContainer, record: MoreMoreLiveEntity) {
        BitmapHelp.displayImage(
            record.poster,
            holder.containerView!!.findViewById<ImageView>(R.id.show_img),
            R.drawable.place_holder,
            true,
            dp2px(7)
        )
        holder.containerView!!.findViewById<TextView>(R.id.name).text = record.resName
        // "1" shows the animated badge and hides the status text. "0" and "2" hide the badge and
        // show the status text with its own label and background. Any other value, including null
        // or empty, hides both.
        if (!record.liveState.isNullOrEmpty() && record.liveState == "1") {
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.VISIBLE
            (holder.containerView!!.findViewById<ImageView>(R.id.img_zzzb).background as AnimationDrawable).start()
            holder.containerView!!.findViewById<TextView>(R.id.live_status).visibility = View.GONE
        } else if (!record.liveState.isNullOrEmpty() && record.liveState == "0") {
            // Text and background are set on every bind because a recycled row may still carry the
            // other status's label; a row bound as "2" and then rebound as "0" gets the
            // bg_live_status background back here.
            holder.containerView!!.findViewById<TextView>(R.id.live_status).text = "直播回看"
            holder.containerView!!.findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
            holder.containerView!!.findViewById<TextView>(R.id.live_status)
                .setBackground(holder.containerView!!.findViewById<TextView>(R.id.live_status).getResources().getDrawable(R.drawable.bg_live_status))
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
        } else if (!record.liveState.isNullOrEmpty() && record.liveState == "2") {
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.live_status).text = "直播预告"
            holder.containerView!!.findViewById<TextView>(R.id.live_status).visibility = View.VISIBLE
            holder.containerView!!.findViewById<TextView>(R.id.live_status)
                .setBackground(holder.containerView!!.findViewById<TextView>(R.id.live_status).getResources().getDrawable(R.drawable.bg_live_yellow_status))
        } else {
            holder.containerView!!.findViewById<LinearLayout>(R.id.ll_zzzb).visibility = View.GONE
            holder.containerView!!.findViewById<TextView>(R.id.live_status).visibility = View.GONE
        }


        // The listener captures this record and replaces the one from any earlier bind; it reads
        // favClickCall at tap time, so a null callback makes the tap do nothing.
        holder.containerView!!.findViewById<ImageView>(R.id.show_img)
            .setOnClickListener {
                favClickCall?.invoke(record)
            }

    }

    interface OnSubViewClickListener {
        fun onViewClick(giftBean: MoreMoreLiveEntity?, position: Int)
    }

    private var favClickCall: ((MoreMoreLiveEntity) -> Unit)? = null
    /**
     * Only the latest callback is kept; each call replaces the previous one.
     */
    fun setFavClick(call: (MoreMoreLiveEntity) -> Unit) {
        favClickCall = call
    }
}
