/*
 * Fills one shared rank-card layout for two kinds of item, live-course lists and on-demand course
 * lists. onCreateViewHolder sizes each card once, when its holder is created. convert fills the
 * title, up to three numbered entries and the cover image, and wires clicks either to a detail
 * screen or to an H5 list page. onBindViewHolder runs convert through super and then picks the
 * card background from the position. Items of any other type are not touched by convert, so they
 * keep whatever a recycled holder last showed.
 */
package com.elritia.cc.phone.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.welberel.library_base.views.RatioImageView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.DemandListDataBean
import com.elritia.cc.phone.bean.home.talent.LiveListDataBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.util.BitmapHelp

/**
 * Items are typed Any so both bean types can sit in one list; the real type is only resolved by
 * the when in convert.
 */
class TalentRankAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_read_book_rank_item) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Ratio and width are applied here, once per created holder, instead of in convert, so
        // recycled holders keep them without recomputing on every bind.
        viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_book_img).setRatio(160f, 125f)
        viewHolder.itemView.findViewById<RatioImageView>(R.id.iv_book_img).requestLayout()
        // Card width is two thirds of the screen width minus 20 px, using integer math: a 1080 px
        // screen gives (1080 - 20) * 2 / 3 = 2120 / 3 = 706.
        viewHolder.itemView.layoutParams.width = (ScreenUtils.getScreenWidth() - 20) * 2 / 3
        viewHolder.itemView.requestLayout()
        return viewHolder
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val imgPlaceholderResId = R.drawable.place_holder

        // Both branches follow the same steps: title, reset rows, fill up to three rows, cover
        // from the first entry, then the two list-page click targets.
        when (item) {
            is LiveListDataBean -> {
                holder.itemView.findViewById<TextView>(R.id.tv_rank_title).text = item.title
                // All three rows are hidden first because holders are reused; without this, an
                // item with fewer than three entries would still show rows from an earlier item.
                // INVISIBLE keeps their space, so the card height does not change with the entry
                // count.
                holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility = View.INVISIBLE
                val infos = item.data
                // Only indices 0 to 2 have a branch, so entries beyond the third are ignored; a
                // null list skips the loop and leaves all rows hidden. Each visible row is
                // prefixed with its rank, so the first entry reads "1." followed by its name.
                infos?.forEachIndexed { index, liveBean ->
                    when (index) {
                        0 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).text = "1.${liveBean.resName}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).setOnClickListener {
                                // The id is passed as a string built by a template, because the
                                // detail screen takes a string id.
                                LiveDetailActivity.startLiveDetailActivity(
                                    it.context, "${liveBean.sourceId}"
                                )
                            }
                        }

                        1 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).text = "2.${liveBean.resName}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).setOnClickListener {
                                LiveDetailActivity.startLiveDetailActivity(
                                    it.context, "${liveBean.sourceId}"
                                )
                            }
                        }

                        2 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).text = "3.${liveBean.resName}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).setOnClickListener {
                                LiveDetailActivity.startLiveDetailActivity(
                                    it.context, "${liveBean.sourceId}"
                                )
                            }
                        }
                    }
                }
                // The cover comes only from the first entry's poster; with a null or empty list no
                // image load is started.
                if (!infos.isNullOrEmpty())
                    BitmapHelp.displayImage(
                        HttpUrls.getRealUrl(infos[0].poster),
                        holder.itemView.findViewById<RatioImageView>(R.id.iv_book_img),
                        imgPlaceholderResId
                    )
                // The "more" label and the whole card open the same hot-live H5 page, with a fixed
                // label as the screen title when the item title is null.
                holder.itemView.findViewById<TextView>(R.id.tv_read_more).setOnClickListener {
                    WebViewActivity.startWebViewActivity(
                        it.context,
                        HttpUrls.getH5Page("web2.1/learn-live-hot.html"),
                        item.title ?: "热门直播课",
                        showShare = false
                    )
                }
                // This listener is set again on every bind, so it always captures the title of the
                // item currently bound to this holder.
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_item)
                    .setOnClickListener {
                        WebViewActivity.startWebViewActivity(
                            it.context,
                            HttpUrls.getH5Page("web2.1/learn-live-hot.html"),
                            item.title ?: "热门直播课",
                            showShare = false
                        )
                    }
            }

            is DemandListDataBean -> {
                holder.itemView.findViewById<TextView>(R.id.tv_rank_title).text = item.title
                holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility = View.INVISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility = View.INVISIBLE
                val infos = item.data
                // Same row logic as the live branch, but each row opens the course-details H5 page
                // with the entry id passed as the resId parameter and a fixed screen title.
                infos?.forEachIndexed { index, demandBean ->
                    when (index) {
                        0 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).text = "1.${demandBean.res_name}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_01).setOnClickListener {
                                // holder.itemView.context is the same context that it.context
                                // gives in the live branch, since the clicked row sits inside
                                // itemView.
                                WebViewActivity.startWebViewActivity(
                                    holder.itemView.context,
                                    HttpUrls.getH5Page("web2.1/course-details.html", hashMapOf("resId" to "${demandBean.id}")),
                                    "学才艺"
                                )
                            }
                        }

                        1 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).text = "2.${demandBean.res_name}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_02).setOnClickListener {
                                WebViewActivity.startWebViewActivity(
                                    holder.itemView.context,
                                    HttpUrls.getH5Page("web2.1/course-details.html", hashMapOf("resId" to "${demandBean.id}")),
                                    "学才艺"
                                )
                            }
                        }

                        2 -> {
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).visibility = View.VISIBLE
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).text = "3.${demandBean.res_name}"
                            holder.itemView.findViewById<TextView>(R.id.tv_item_03).setOnClickListener {
                                WebViewActivity.startWebViewActivity(
                                    holder.itemView.context,
                                    HttpUrls.getH5Page("web2.1/course-details.html", hashMapOf("resId" to "${demandBean.id}")),
                                    "学才艺"
                                )
                            }
                        }
                    }
                }
                // The cover here is read from img_url instead of poster; as above, nothing is
                // loaded when the list is null or empty.
                if (!infos.isNullOrEmpty())
                    BitmapHelp.displayImage(
                        HttpUrls.getRealUrl(infos[0].img_url),
                        holder.itemView.findViewById<RatioImageView>(R.id.iv_book_img),
                        imgPlaceholderResId
                    )
                // Both "more" and the card open the hot on-demand course page, falling back to a
                // fixed label when the item title is null.
                holder.itemView.findViewById<TextView>(R.id.tv_read_more).setOnClickListener {
                    WebViewActivity.startWebViewActivity(
                        it.context,
                        HttpUrls.getH5Page("web2.1/learn-course-hot.html"),
                        item.title ?: "热门点播课",
                        showShare = false
                    )
                }
                holder.itemView.findViewById<ConstraintLayout>(R.id.layout_item)
                    .setOnClickListener {
                        WebViewActivity.startWebViewActivity(
                            it.context,
                            HttpUrls.getH5Page("web2.1/learn-course-hot.html"),
                            item.title ?: "热门点播课",
                            showShare = false
                        )
                    }
            }
        }
    }

    /**
     * The background is chosen on every bind, not once at creation, because a recycled holder can
     * move between position 0 and other positions. Position 0 gets one drawable and every other
     * position gets the second.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.itemView.findViewById<LinearLayout>(R.id.layout_book_rank)
            .setBackgroundResource(if (position == 0) R.drawable.ic_book_rank_03_bg else R.drawable.ic_book_rank_04_bg)
    }
}
