/*
 * Binds ranking cards, each showing a group title, up to three numbered book names, the first
 * book's cover and links to a full ranking page. onCreateViewHolder fixes each card's width once,
 * when it is inflated. onBindViewHolder first runs the base binding, which calls convert to fill
 * the card, and then picks a background by position. Tapping a book row opens that book through
 * JumpUtil by its id. The more link and the card itself both open a web page keyed by the item's
 * type.
 */
package com.elritia.cc.phone.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.BookTop
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.util.JumpUtil

class ReadBookRankAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.layout_read_book_rank_item
) {
    /**
     * The width is set on the inflated item's existing layout params, so it holds for every later
     * bind of this holder. The 20 is subtracted in raw pixels, not dp: a 1080 px screen gives
     * (1080 - 20) * 2 / 3 = 706 px after integer division.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        baseViewHolder.itemView.layoutParams.width = (ScreenUtils.getScreenWidth() - 20) * 2 / 3
        baseViewHolder.itemView.requestLayout()
        return baseViewHolder
    }

    /**
     * Items that are not BookTop are left untouched, so a reused holder keeps whatever it showed
     * last.
     */
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: Any) {
        if (item is BookTop) {
            holder.itemView.findViewById<TextView>(R.id.tv_rank_title).text = item.groupTitle
            // All three rows are hidden first because holders are reused, so a list with two books
            // must not leave a third row from an earlier bind visible.
            holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility = View.GONE
            // Only indexes 0 to 2 match a branch, so books past the third are skipped. A null list
            // leaves all rows hidden and also skips the cover load below.
            item.bookList?.forEachIndexed { index, bean ->
                when (index) {
                    0 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_item_01).text =
                            "1.${bean.name}"
                        // Global debouncing ignores rapid repeated taps within its window. The
                        // empty second argument and the book id as a string are passed to JumpUtil
                        // as they are.
                        ClickUtils.applyGlobalDebouncing(
                            holder.itemView.findViewById< TextView>(R.id.tv_item_01),
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    JumpUtil.startBookDetailH5(
                                        context,
                                        "",
                                        bean.id.toString()
                                    )
                                }
                            })
                    }
                    1 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_item_02).text =
                            "2.${bean.name}"
                        ClickUtils.applyGlobalDebouncing(
                            holder.itemView.findViewById< TextView>(R.id.tv_item_02),
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    JumpUtil.startBookDetailH5(
                                        context,
                                        "",
                                        bean.id.toString()
                                    )
                                }
                            })
                    }
                    2 -> {
                        holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility =
                            View.VISIBLE
                        holder.itemView.findViewById<TextView>(R.id.tv_item_03).text =
                            "3.${bean.name}"
                        ClickUtils.applyGlobalDebouncing(
                            holder.itemView.findViewById< TextView>(R.id.tv_item_03),
                            object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    JumpUtil.startBookDetailH5(
                                        context,
                                        "",
                                        bean.id.toString()
                                    )
                                }
                            })
                    }
                }
            }
            // The cover always comes from the first book. An empty or null list skips the load, so
            // the image view keeps whatever drawable it already had.
            item.bookList?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(holder.itemView)
                    .load(HttpUrls.getRealUrl(it[0].fileRoot))
                    .placeholder(R.drawable.place_holder)
                    .centerCrop()
                    .into(holder.itemView.findViewById(R.id.iv_book_img) as RatioImageView)
            }
            // The more link and the whole card open the same page, with the item's type as the
            // sort query value.
            holder.itemView.findViewById<TextView>(R.id.tv_read_more)
                .setOnClickListener {
                    WebViewActivity.startWebViewActivity(
                        it.context,
                        HttpUrls.getH5Page("web2.1/book-hot.html?sort=${item.type}"),
                        "热门榜单",
                        false
                    )
                }
            holder.itemView.findViewById<ConstraintLayout>(R.id.layout_item)
                .setOnClickListener {
                    WebViewActivity.startWebViewActivity(
                        it.context,
                        HttpUrls.getH5Page("web2.1/book-hot.html?sort=${item.type}"),
                        "热门榜单",
                        false
                    )
                }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // This runs after super, which calls convert, and only switches the background: position 0
        // gets the first rank drawable and every other position gets the second.
        holder.itemView.findViewById<LinearLayout>(R.id.layout_book_rank)
            .setBackgroundResource(
                if (position == 0) {
                    R.drawable.ic_book_rank_01_bg
                } else {
                    R.drawable.ic_book_rank_02_bg
                }
            )
    }
}
