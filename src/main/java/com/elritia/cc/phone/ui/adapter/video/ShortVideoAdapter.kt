/*
 * Feeds short video cards to a RecyclerView: setRefresh replaces the list, setLoadMore appends to
 * it, and each bind hands the RecommedLiveBean at that position to ShortVideoViewHolder.setData.
 * Playback starts from the attach callback, not from binding, so a card begins playing when its
 * view enters the window. A partial refresh goes through collect, which posts the item's index as
 * a payload so that the payload overload rebinds that card. Like, comment and share callbacks are
 * stored as replaceable lambdas, and each one defaults to a no-op.
 */
package com.elritia.cc.phone.ui.adapter.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean

class ShortVideoAdapter : RecyclerView.Adapter<ShortVideoViewHolder>() {

    /**
     * The adapter owns this backing list: getItemCount and every bind read it, and only setRefresh
     * and setLoadMore change it.
     */
    private val items = arrayListOf<RecommedLiveBean>()
    private var parent: RecyclerView? = null

    fun setRefresh(data: List<RecommedLiveBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Notifies only the appended range: with 10 items held and 4 new ones,
     * notifyItemRangeInserted(10, 4) runs and the existing cards stay bound.
     */
    fun setLoadMore(data: List<RecommedLiveBean>) {
        val itemCount = items.size
        items.addAll(data)
        notifyItemRangeInserted(itemCount, data.size)
    }

    private var _clickLike: (position: Int,item: RecommedLiveBean?) -> Unit = { p,item-> }
    fun onClickLike(l: (position: Int, item: RecommedLiveBean?) -> Unit) {
        _clickLike = l
    }

    private var _clickComment: (position: Int,item: RecommedLiveBean?) -> Unit = { p,item-> }
    fun onClickComment(l: (position: Int, item: RecommedLiveBean?) -> Unit) {
        _clickComment = l
    }

    private var _clickShare: (position: Int,item: RecommedLiveBean?) -> Unit = { p,item-> }
    fun onClickShare(l: (position: Int, item: RecommedLiveBean?) -> Unit) {
        _clickShare = l
    }

    /**
     * Finds the bean by equality and sends its index as the change payload. That routes the rebind
     * through the three-argument onBindViewHolder instead of a full rebind.
     */
    fun collect(bean: RecommedLiveBean) {
        val index = items.indexOf(bean)
        notifyItemChanged(index, index)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortVideoViewHolder {
        val item = LayoutInflater.from(parent.context).inflate(R.layout.item_short_video, parent, false)
        println("ShortVideo=>onCreateViewHolder")
        return ShortVideoViewHolder(item)
    }

    private fun clickItem(holder: ShortVideoViewHolder, l: (position: Int, item: RecommedLiveBean?) -> Unit) {
        // The position is read when the click happens, and getOrNull turns a stale or out-of-range
        // position into a null item for the listener.
        val position = holder.bindingAdapterPosition
        val item = items.getOrNull(position)
        l.invoke(position, item)
    }

    override fun onBindViewHolder(holder: ShortVideoViewHolder, position: Int) {
        val item = items[position]
        println("ShortVideo=>onBindViewHolder:$position")
        holder.setData(item)
    }

    override fun onBindViewHolder(holder: ShortVideoViewHolder, position: Int, payloads: MutableList<Any>) {
        // Any payload triggers setData again. With no payloads, the base implementation forwards
        // to the two-argument onBindViewHolder.
        if (payloads.isNotEmpty()) {
            val item = items[position]
            holder.setData(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onViewRecycled(holder: ShortVideoViewHolder) {
        super.onViewRecycled(holder)
        println("ShortVideo=>onViewRecycled:" + holder.bindingAdapterPosition)
    }

    override fun onViewAttachedToWindow(holder: ShortVideoViewHolder) {
        super.onViewAttachedToWindow(holder)
        println("ShortVideo=>onViewAttachedToWindow:" + holder.bindingAdapterPosition)
        holder.player?.startPlayLogic()
    }

    override fun onViewDetachedFromWindow(holder: ShortVideoViewHolder) {
        super.onViewDetachedFromWindow(holder)
        println("ShortVideo=>onViewDetachedFromWindow:" + holder.bindingAdapterPosition)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        parent = recyclerView
        recyclerView.setHasFixedSize(true)
        // Up to three off-screen holders stay cached before they are recycled, so nearby cards
        // need no rebinding on small scrolls.
        recyclerView.setItemViewCacheSize(3)
        recyclerView.isNestedScrollingEnabled = false
    }

    private fun findViewHolder(index: Int): ShortVideoViewHolder? {
        var target: ShortVideoViewHolder? = null
        val manager = parent?.layoutManager
        if (manager is LinearLayoutManager) {
            val itemView = manager.findViewByPosition(index)
            val viewHolder = itemView?.let { parent?.getChildViewHolder(it) }
            if (viewHolder is ShortVideoViewHolder) {
                target = viewHolder
            }
        }
        return target
    }
}
