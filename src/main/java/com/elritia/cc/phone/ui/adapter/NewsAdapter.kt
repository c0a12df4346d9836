/*
 * Shows a news list in a RecyclerView where the first row uses a large layout and every later row
 * a compact one, loading each cover with Glide and opening the item's news page in WebViewActivity
 * on tap. setNewsList replaces the whole list and redraws every row, while addNewsList appends and
 * announces only the new range, so paging calls setNewsList for the first page and addNewsList for
 * later ones. getItemViewType picks the layout by position alone, and both onCreateViewHolder and
 * onBindViewHolder branch on that type, so the view ids read during binding must exist in the
 * layout inflated for the same type.
 */
package com.elritia.cc.phone.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.NewsEntity
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity

class NewsAdapter : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    /**
     * Backing list owned by the adapter; items from callers are copied in with addAll, so later
     * changes to a passed list do not show until set or add is called again.
     */
    private val newsList = mutableListOf<NewsEntity>()

    class NewsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        // getItemViewType only ever returns TYPE_LEFT or TYPE_RIGHT, so one of the branches always
        // assigns view before it is read.
        lateinit var view: View
        when (viewType) {
            TYPE_LEFT -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_news_type02_item, parent, false)
            TYPE_RIGHT -> view = LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_news_type01_item, parent, false)
        }
        return NewsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return newsList.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_LEFT -> {
                val news = newsList[position]
                Glide.with(holder.itemView)
                    .load(news.imgSrc).placeholder(R.drawable.place_holder)
                    .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_news02_img))
                holder.itemView.findViewById<TextView>(R.id.article_title).text = news.title
                holder.itemView.findViewById<TextView>(R.id.article_time).text = news.createTime
            }
            TYPE_RIGHT -> {
                val news = newsList[position]
                Glide.with(holder.itemView)
                    .load(news.imgSrc).placeholder(R.drawable.place_holder)
                    .into(holder.itemView.findViewById<RatioImageView>(R.id.iv_news01_img))
                holder.itemView.findViewById<TextView>(R.id.tv_news01_title).text = news.title
            }
        }

        // Debounced so quick repeat taps do not open several detail pages; the page URL is built
        // from the item's logicSourceId.
        ClickUtils.applySingleDebouncing(holder.itemView) {
            WebViewActivity.startWebViewActivity(
                it.context,
                HttpUrls.getNewsPage(newsList[position].logicSourceId),
                "详情",
                true
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewsList(list: List<NewsEntity>) {
        if (newsList.isNotEmpty()) newsList.clear()
        if (list.isNotEmpty()) newsList.addAll(list)
        // A full refresh is needed here because the list may shrink or be replaced entirely, and
        // it also rebinds the position-0 large row.
        notifyDataSetChanged()
    }

    fun addNewsList(list: List<NewsEntity>) {
        if (list.isNotEmpty()) {
            // start is the old size, so with 10 existing items and 5 new ones the inserted range
            // is positions 10 to 14.
            val start = newsList.size
            newsList.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 gets TYPE_RIGHT (the type01 layout) and every other position TYPE_LEFT, so
        // positions 1, 2 and 3 all use the type02 layout.
        return if (position == 0) TYPE_RIGHT else TYPE_LEFT
    }

    companion object {
        private const val TYPE_LEFT = 0
        private const val TYPE_RIGHT = 1
    }
}
