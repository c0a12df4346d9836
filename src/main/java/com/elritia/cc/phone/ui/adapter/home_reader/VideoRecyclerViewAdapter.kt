package com.elritia.cc.phone.ui.adapter.home_reader

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.ui.adapter.home.OnItemChildClickListener
import com.elritia.cc.phone.util.BitmapHelp
import com.yc.video.ui.view.InterControlView

/**
 * The home video list: each item is a player slot (the cover until the list's player is moved in)
 * and the title. A tap on the slot asks to play that item, a tap on the rest opens it; each item
 * view carries its VideoHolder as tag.
 */
class VideoRecyclerViewAdapter(private val videos: List<RecommedLiveBean>, private val context: Context?) :
    RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder>() {

    private var childClick: OnItemChildClickListener? = null
    private var llChildClick: OnItemChildClickListener? = null

    fun setOnItemChildClickListener(listener: OnItemChildClickListener) {
        childClick = listener
    }

    fun setOnItemLLChildClickListener(listener: OnItemChildClickListener) {
        llChildClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder {
        val ctx = parent.context
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val container = FrameLayout(ctx).apply { id = R.id.player_container }
        val height = (200 * ctx.resources.displayMetrics.density).toInt()
        root.addView(container, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        val cover = PrepareView(ctx)
        container.addView(cover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        val title = TextView(ctx)
        root.addView(title)
        return VideoHolder(root, container, cover, title)
    }

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = videos[position]
        holder.mPosition = position
        holder.mTitle.text = item.resName
        BitmapHelp.displayImage(item.appPoster, holder.mPrepareView, R.drawable.place_holder)
        holder.mPlayerContainer.setOnClickListener { childClick?.onItemChildClick(holder.mPosition) }
        holder.itemView.setOnClickListener { llChildClick?.onItemChildClick(holder.mPosition) }
    }

    override fun getItemCount() = videos.size

    /** The cover shown before playback; the list's controller takes it as its prepare view. */
    class PrepareView(context: Context) : ImageView(context), InterControlView {
        init {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    class VideoHolder(
        itemView: View,
        val mPlayerContainer: FrameLayout,
        val mPrepareView: ImageView,
        val mTitle: TextView
    ) : RecyclerView.ViewHolder(itemView) {
        var mPosition = 0

        init {
            itemView.tag = this
        }
    }
}
