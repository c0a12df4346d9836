/*
 * Lists live sessions in one of two layouts. When the list holds exactly one item, that row uses a
 * wide single layout (type 1); otherwise every row uses a half-width card (type 0). The type
 * decides which layout onCreateViewHolder inflates and which views the holder's init looks up, so
 * a holder's fields are only valid for its own type. Binding stores the LiveData on itemView.tag.
 * The click listener set in the holder reads that tag to open the detail screen by resId.
 * updateData replaces the list and refreshes every row.
 */
package com.elritia.cc.phone.ui.adapter

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LiveData
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity

/**
 * Function: 按天的直播列表适配器
 */
class DayLiveAdapter : RecyclerView.Adapter<DayLiveAdapter.DayLiveViewHolder>(){

    /**
     * Changed only through updateData. Its size, not the row position, decides every row's view
     * type.
     */
    private var liveList: MutableList<LiveData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayLiveViewHolder {
        // Only types 0 and 1 assign this view, and getItemViewType never returns any other type.
        lateinit var view: View
        when(viewType) {
            0 -> view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_live_item, parent, false)
            1 -> view = LayoutInflater.from(parent.context).inflate(R.layout.layout_share_live_single_item, parent, false)
        }

        return DayLiveViewHolder(view, viewType)
    }

    override fun getItemViewType(position: Int): Int {
        // With one item, position 0 gets type 1. With two or more items, all rows get type 0. An
        // empty list produces no rows.
        return if (liveList.size == 1) {
            1
        } else {
            0
        }
    }

    override fun getItemCount(): Int {
        return liveList.size
    }

    override fun onBindViewHolder(holder: DayLiveViewHolder, position: Int) {
        val itemData = liveList[position]
        holder.run {
            Glide.with(ivLiveImg)
                .load(itemData.poster)
                .placeholder(R.drawable.place_holder)
                .into(ivLiveImg)

            // The count is converted to a string first, because the text property only accepts
            // text, not a number.
            tvLiveWatch.text = itemData.accessNum.toString()
            tvLiveTitle.text = itemData.resName

            when (getItemViewType(position)) {
                0 -> {
                    tvLiveTime.text = itemData.startTime
                    // mutate() gives this view its own copy of the background, so recoloring it
                    // does not change other views that share the drawable from the layout. The
                    // cast requires the label's background to be a GradientDrawable.
                    val drawable = tvLiveStatus.background.mutate() as GradientDrawable
                    // States 0, 1 and 2 map to replay, live now and preview, each with its own tag
                    // color. Any other state gets empty text and keeps the color from the previous
                    // bind.
                    val status = when(itemData.state) {
                        0 -> {
                            drawable.setColor(ColorUtils.getColor(R.color.tag_vod))
                            "直播回看"
                        }
                        1 -> {
                            drawable.setColor(ColorUtils.getColor(R.color.tag_news))
                            "正在直播"
                        }
                        2 -> {
                            drawable.setColor(ColorUtils.getColor(R.color.tag_activity))
                            "直播预告"
                        }
                        else -> ""
                    }
                    tvLiveStatus.text = status
                }
                // The single layout shows only the status text and leaves tvLiveTime alone. A type
                // 1 holder never initializes tvLiveTime, so reading it there would throw. A state
                // outside 0 to 2 keeps the old text.
                1 -> {
                    when(itemData.state) {
                        0 -> tvLiveStatus.text = "直播回看"
                        1 -> tvLiveStatus.text = "正在直播"
                        2 -> tvLiveStatus.text = "直播预告"
                    }
                }

            }
            // This is the tag the holder's click listener reads. Rebinding it keeps a recycled row
            // pointing at its current item.
            itemView.tag = itemData
        }
    }

    /**
     * Layout sizing, view lookups and the click listener are all set up once here, based on the
     * view type passed from onCreateViewHolder.
     */
    class DayLiveViewHolder(view: View, type: Int): RecyclerView.ViewHolder(view) {
        lateinit var ivLiveImg: ImageView
        lateinit var tvLiveTitle: TextView
        lateinit var tvLiveStatus: TextView
        lateinit var tvLiveWatch: TextView
        lateinit var tvLiveTime: TextView

        init {
            when(type) {
                0 -> {
                    // For example, a 1080px screen at 3x density gives (1080 - 78) / 2 = 501px per
                    // card, so two cards share a row.
                    itemView.layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(26f)) / 2
                    itemView.requestLayout()
                    ivLiveImg = itemView.findViewById(R.id.iv_live)
                    tvLiveTitle = itemView.findViewById(R.id.tv_live_title)
                    tvLiveStatus = itemView.findViewById(R.id.tv_live_state)
                    tvLiveWatch = itemView.findViewById(R.id.tv_live_view_count)
                    tvLiveTime = itemView.findViewById(R.id.tv_live_time)
                }
                1 -> {
                    // On the same screen this is 1080 - 60 = 1020px: one row across almost the
                    // full width.
                    itemView.layoutParams.width = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)
                    itemView.requestLayout()
                    ivLiveImg = itemView.findViewById(R.id.iv_live_img)
                    tvLiveTitle = itemView.findViewById(R.id.tv_live_title)
                    tvLiveStatus = itemView.findViewById(R.id.tv_live_status)
                    tvLiveWatch = itemView.findViewById(R.id.tv_live_watch)
                }

            }
            // The listener reads the tag only when clicked. Rows whose tag is not a LiveData do
            // nothing.
            itemView.setOnClickListener {
                val itemTag = it.tag
                if (itemTag is LiveData) {
                    LiveDetailActivity.startLiveDetailActivity(it.context, itemTag.resId.toString())
                }
            }
        }
    }

    /**
     * 更新数据
     */
    fun updateData(list: List<LiveData>?) {
        // A null list is ignored and the current rows stay. An empty list clears them.
        list?.let {
            if (liveList.isNotEmpty()) liveList.clear()
            liveList.addAll(it)
            notifyDataSetChanged()
        }
    }
}
