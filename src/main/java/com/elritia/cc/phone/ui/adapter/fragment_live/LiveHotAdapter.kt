/*
 * Renders a ranked "hot live" list on top of BaseTypeAdapt. bindView styles the first row as the
 * card top, picks a rank icon by position, sizes the poster and shows the title, viewer count and
 * state label. A tap bumps the viewer count on the in-memory record, refreshes the list and opens
 * the detail screen.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.MyApp
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.live.LiveHotBean
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.mx.welronia.anytype.BaseTypeAdapt

class LiveHotAdapter: BaseTypeAdapt<LiveHotBean>(){
    /**
     * Only positions 0 to 3 have a rank icon, so bindView relies on the list holding at most four
     * records.
     */
    private val indexRes = arrayOf(R.mipmap.icon_live_index1, R.mipmap.icon_live_index2, R.mipmap.icon_live_index3, R.mipmap.icon_live_index4)
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_home_live_hot_item, parent, false)
        return view
    }

    override fun bindView(position: Int, itemView: View, record: LiveHotBean) {
        if(position == 0){
            itemView.setBackgroundResource(R.drawable.ic_white_top_bg)
            itemView.setPadding(dp2px(10), dp2px(30), dp2px(10), 0)
        }else{
            itemView.setBackgroundResource(R.drawable.ic_white_center_bg)
            itemView.setPadding(dp2px(10), dp2px(15), dp2px(10), 0)
        }
        // An index past 3 would throw here rather than fall back to no icon.
        itemView.findViewById<ImageView>(R.id.indexImg).setImageResource(indexRes[position])
        // The poster width is a third of the screen width, for example 1080 px / 3 = 360 px.
        itemView.findViewById<RatioImageView>(R.id.img2).layoutParams.width = (MyApp.screenWidth / 3f).toInt()
        BitmapHelp.displayImage(record.poster, itemView.findViewById<RatioImageView>(R.id.img2), R.drawable.place_holder, true, dp2px(5))
        itemView.findViewById<TextView>(R.id.titleTxv).text = record.resName
        itemView.findViewById<TextView>(R.id.liveSizeTxv).text = record.people.toString()
        itemView.findViewById<TextView>(R.id.statusTxv).text = when(record.state){
            2 -> "直播预告"
            1 -> "直播中"
            0 -> "直播回看"
            else -> ""
        }
        // Nothing happens when sourceId is null. Otherwise the count changes only on the local
        // record; this adapter sends it nowhere.
        itemView.setOnClickListener {
            val sourceId = record.sourceId
            if(sourceId != null){
                record.people += 1
                itemView.findViewById<TextView>(R.id.liveSizeTxv).text = record.people.toString()
                // The full refresh rebinds every row from the records, so the incremented people
                // value survives rebinding.
                notifyDataSetChanged()
                LiveDetailActivity.startLiveDetailActivity(itemView.context, sourceId)
            }
        }
    }
}
