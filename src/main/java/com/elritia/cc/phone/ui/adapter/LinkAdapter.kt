/*
 * Adapter for an AdapterView that shows link images from linkData and can turn the last cell into
 * a toggle that expands or collapses the list. The caller sets viewCount and linkData.
 * getItemViewType decides for each position whether it is an image (type 0) or the toggle (type
 * 1), and getView inflates a row of that type. The toggle's click handler changes viewCount and
 * isLookMore and calls notifyDataSetChanged to redraw.
 */
package com.elritia.cc.phone.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.LinkData

@Deprecated(message = "")
class LinkAdapter(val context: Context) : BaseAdapter() {

    /**
     * Number of cells reported by getCount. After expanding it is one more than linkData.size,
     * because the toggle takes the extra position.
     */
    var viewCount = 0

    var linkData: List<LinkData> = ArrayList()

    /**
     * True while collapsed. It picks the toggle's label and decides which way the next click goes.
     */
    var isLookMore = true

    /**
     * Sizes the row and casts it according to type. Only the field that matches type is
     * initialised, so reading the other one throws.
     */
    class LinkViewHolder(itemView: View, type: Int) {
        lateinit var ivLinkImg: ImageView
        lateinit var tvLinkMore: TextView

        init {
            // 宽度为屏幕宽度减去边距后的三分之一
            itemView.layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32f)) / 3
            // 设置高度为宽度的一半
            itemView.layoutParams.height = itemView.layoutParams.width / 2
            itemView.requestLayout()

            when (type) {
                0 -> {
                    ivLinkImg = itemView as ImageView
                }
                1 -> {
                    tvLinkMore = itemView as TextView
                }
                else -> {}
            }
        }
    }

    override fun getCount(): Int {
        return viewCount
    }

    /**
     * Indexes linkData directly, so a position at or past its size, such as the toggle after
     * expanding, throws.
     */
    override fun getItem(position: Int): Any {
        return linkData[position]
    }

    override fun getItemViewType(position: Int): Int {
        // With viewCount 6 and isLookMore true, position 5 is the toggle, but with isLookMore
        // false it stays an image. Any viewCount above 6 makes the last position the toggle, and
        // below 6 there is no toggle.
        return if (viewCount >= 6 && position == viewCount - 1) {
            if (viewCount == 6 && isLookMore) {
                1
            } else if (viewCount > 6) {
                1
            } else {
                0
            }
        } else {
            0
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {

        val type = getItemViewType(position)
        // A new row is inflated on every call and convertView is ignored, so each row gets a fresh
        // holder.
        val rowView = LayoutInflater.from(context).inflate(
            if (type == 0) {
                R.layout.layout_home_link_item
            } else {
                R.layout.layout_home_link_more_item
            }, parent, false
        )

        val viewHolder = LinkViewHolder(rowView, type)

        when (type) {
            0 -> {
                linkData?.let {
                    // Skips loading for positions past the end of linkData.
                    if (position < it.size) {
                        val data = it[position]
                        Glide.with(
                            viewHolder.ivLinkImg
                        ).load(data.file_root).placeholder(R.drawable.place_holder)
                            .into(
                                viewHolder.ivLinkImg
                            )
                    }
                }
            }
            1 -> {
                viewHolder.tvLinkMore.text = if (isLookMore) "查看更多" else "收起"
                viewHolder.tvLinkMore.requestFocus()
                viewHolder.tvLinkMore.setOnClickListener {
                    if (isLookMore) {
                        linkData?.let {
                            // Expanding shows every link plus one position for the toggle: 10
                            // links give viewCount 11, with the toggle at position 10.
                            viewCount = it.size + 1
                            isLookMore = false
                            notifyDataSetChanged()
                        }
                    } else {
                        // Collapsing goes back to six cells, and the last one is the toggle again
                        // because isLookMore becomes true.
                        viewCount = 6
                        isLookMore = true
                        notifyDataSetChanged()
                    }
                }
            }
            else -> {}
        }
        return rowView
    }
}
