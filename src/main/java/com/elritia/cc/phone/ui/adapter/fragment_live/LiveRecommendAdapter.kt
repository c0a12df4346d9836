/*
 * Binds live recommendation cards and tracks which card is playing. bindView either shows the 暂无数据
 * placeholder or fills the poster, title and info line and wires two clicks. The title click goes
 * to onTitleClick. The player-container click records its holder as currentHolder and then calls
 * playItemClick. Until setOnClickListener is called, the title click does nothing and the
 * container click only updates currentHolder.
 */
package com.elritia.cc.phone.ui.adapter.fragment_live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.play.play.ListPlayer
import com.mx.welronia.anytype.BaseTypeAdapt
import com.mx.welronia.anytype.TypeLayoutManager
import com.mx.welronia.base.BaseViewHolder

/**
 * 看直播 - 精彩推荐: one card per live, in the section list of layoutManager. The card whose
 * player container holds the shared ListPlayer is currentHolder; reset() stops it.
 */
class LiveRecommendAdapter(val recyclerView: RecyclerView, val layoutManager: TypeLayoutManager) : BaseTypeAdapt<LiveRecommendBean>() {

    interface OnClickListener {
        fun onTitleClick(holder: View, bean: LiveRecommendBean, position: Int)
        fun playItemClick(holder: View, bean: LiveRecommendBean, position: Int)
    }

    private var onClickListener: OnClickListener? = null
    /**
     * Starts true, so cards are filled from real records until setHasDatas(false) is called.
     */
    private var hasDatas = true
    var currentHolder: BaseViewHolder? = null
        private set

    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }

    /** false: list holds one placeholder bean, shown as 暂无数据. */
    fun setHasDatas(has: Boolean) {
        hasDatas = has
    }

    /** Stops the list player and forgets the card it played in. */
    fun reset() {
        currentHolder = null
        if (ListPlayer.get().isInPlaybackState) ListPlayer.get().stop()
    }

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.layout_home_live_recommend_item, parent, false)

    override fun bindView(position: Int, itemView: View, record: LiveRecommendBean) {
        val container = itemView.findViewById<FrameLayout>(R.id.layoutContainer)
        val title = itemView.findViewById<TextView>(R.id.recommendTitleTxv)
        val info = itemView.findViewById<TextView>(R.id.recommendInfoTxv)
        // Both click listeners are cleared because item views are recycled, and a reused card
        // would otherwise fire the clicks of the last bound record.
        if (!hasDatas) {
            container.visibility = View.GONE
            title.text = "暂无数据"
            info.text = ""
            title.setOnClickListener(null)
            container.setOnClickListener(null)
            return
        }
        container.visibility = View.VISIBLE
        BitmapHelp.displayImage(record.resPoster, itemView.findViewById<ImageView>(R.id.recommendPosterImg), R.drawable.place_holder, true, dp2px(5))
        title.text = record.resName
        // liveState: 1 live, 2 upcoming, 0 replay.
        val state = when (record.liveState) { 1 -> "直播中"; 2 -> "直播预告"; else -> "直播回看" }
        // listOfNotNull drops a null venueName or accessNum. For example, liveState 1, a null
        // venue and accessNum 12 give "直播中  12人观看".
        info.text = listOfNotNull(state, record.venueName, record.accessNum?.let { "${it}人观看" }).joinToString("  ")
        title.setOnClickListener { onClickListener?.onTitleClick(it, record, position) }
        container.setOnClickListener {
            // The holder is looked up at click time, so it is the one now holding itemView. It is
            // null if itemView is not inside recyclerView.
            val holder = recyclerView.findContainingViewHolder(itemView) as? BaseViewHolder
            // Tapping a different card stops playback in the old one first. Tapping the same card
            // again keeps it playing and only notifies the listener again.
            if (currentHolder !== holder) reset()
            currentHolder = holder
            onClickListener?.playItemClick(it, record, position)
        }
    }
}
