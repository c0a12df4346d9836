/*
 * Renders live-calendar records as list rows on top of BaseTypeAdapt. createItem inflates a plain
 * row, and bindView fills it from one LiveCalendarBean. The row at position 0 is the head of the
 * card: it gets a top-rounded background, extra top padding and, when a poster exists, a banner
 * image. Every row shows the start date and time, title, venue and a state label, and opens the
 * detail screen on tap.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.welberel.library_base.util.exchange
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.welberel.library_base.util.toDate
import com.welberel.library_base.util.toTime
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.LiveCalendarBean
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt

class LiveCalendarAdapter: BaseTypeAdapt<LiveCalendarBean>() {
    /**
     * Venue names in this list are passed to exchange together with an empty string before they
     * are shown.
     */
    val ignores = listOf("暂无", "其他场馆", "其它场馆", "其他", "其它")
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_calendar_item, parent, false)
        return view
    }

    override fun bindView(position: Int, itemView: View, record: LiveCalendarBean) {
        // Both branches set the background and the padding, so a row's look depends only on its
        // position even if the same view is bound more than once.
        if (position == 0){
            itemView.setBackgroundResource(R.drawable.ic_white_top_bg)
            itemView.setPadding(0, dp2px(10), 0, 0)
        }else{
            itemView.setBackgroundResource(R.drawable.ic_white_center_bg)
            itemView.setPadding(0, 0, 0, 0)
        }
        // The banner needs position 0 and a non-empty poster; any other row hides imgLay
        // explicitly.
        if(position == 0 && !record.poster.isNullOrEmpty()){
            itemView.findViewById<RelativeLayout>(R.id.imgLay).setVisible()
            itemView.findViewById<RatioImageView>(R.id.live1Img).scaleType = ImageView.ScaleType.FIT_XY
            BitmapHelp.displayImage(record.poster, itemView.findViewById<RatioImageView>(R.id.live1Img), R.drawable.place_holder, true, dp2px(5))
        }else{
            itemView.findViewById<RelativeLayout>(R.id.imgLay).setGone()
        }
        // A null liveStartTime leaves liveTime null, so all three date and time TextViews receive
        // null text and show nothing.
        val liveTime = record.liveStartTime?.toDate()
        itemView.findViewById<TextView>(R.id.yearTxv).text = liveTime?.toTime("dd")
        itemView.findViewById<TextView>(R.id.monthTxv).text = liveTime?.toTime("/M月")
        itemView.findViewById<TextView>(R.id.timeTxv).text = liveTime?.toTime("HH:mm")
        itemView.findViewById<TextView>(R.id.title2Txv).text = record.resName
        itemView.findViewById<TextView>(R.id.venueTxv).text = record.venueName.exchange(ignores, "")
        // Only the states 2, 1 and 0 have labels; null or any other value clears the label.
        itemView.findViewById<TextView>(R.id.status1Txv).text = when(record.liveState){
            2 -> "直播预告"
            1 -> "直播中"
            0 -> "直播回看"
            else -> ""
        }
        // With a null logicSourceId the tap does nothing.
        itemView.setOnClickListener {
            val logicSourceId = record.logicSourceId
            if(logicSourceId != null)
                LiveDetailActivity.startLiveDetailActivity(it.context, logicSourceId)
        }
    }
}
