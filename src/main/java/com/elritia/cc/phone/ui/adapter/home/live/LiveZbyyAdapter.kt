/*
 * Binds ZbyyNameBean records into live_zbyy_adapter rows with a poster, a title, a start-time
 * label and a state label chosen from liveState and reserveStatus. The title falls back from
 * subTitle to resName as in the other live adapters.
 */
package com.elritia.cc.phone.ui.adapter.home.live

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.welberel.library_base.base.adapt.BaseRecycleAdapt
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.ZbyyNameBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlinx.android.extensions.LayoutContainer

class LiveZbyyAdapter(list: MutableList<ZbyyNameBean>) : BaseRecycleAdapt<ZbyyNameBean>(list) {

    override fun createItem(parent: ViewGroup, viewType: Int): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.live_zbyy_adapter, parent, false)
    }

    override fun bindView(position: Int, holder: LayoutContainer, record: ZbyyNameBean) = holder.run {
        BitmapHelp.displayImage(
            record.poster,
            containerView!!.findViewById<RatioImageView>(R.id.zbkc_image),
            R.drawable.place_holder,
            true,
            5.dp2px()
        )
        if (!TextUtils.isEmpty(record?.subTitle)) {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record.subTitle
        } else {
            containerView!!.findViewById<TextView>(R.id.zbkc_title).text = record.resName
        }
        // Keeps characters 5 to 15 of liveStartTime, so a "yyyy-MM-dd HH:mm..." shape loses its
        // year and shows "MM-dd HH:mm". A null start time passes null to the label.
        containerView!!.findViewById<TextView>(R.id.zbkc_time).text = record.liveStartTime?.substring(5, 16)
        // "0" shows the replay text, "1" the live-now text and "2" one of two reservation texts.
        // Any other liveState, null included, sets nothing on show_state here.
        if (record.liveState == "0") {
            containerView!!.findViewById<TextView>(R.id.show_state).text = "直播回看"
        } else if (record.liveState == "1") {
            containerView!!.findViewById<TextView>(R.id.show_state).text = "直播中"
        } else if (record.liveState == "2") {
            // A non-empty reserveStatus other than "0" shows the reserved label, while null,
            // zero-length or "0" shows the plain reserve label.
            if (!TextUtils.isEmpty(record.reserveStatus) && record.reserveStatus != "0") {
                containerView!!.findViewById<TextView>(R.id.show_state).text = "已预约"
            } else {
                containerView!!.findViewById<TextView>(R.id.show_state).text = "预约"
            }
        }
    }
}
