/*
 * Shows one row that holds a paged icon grid built from the topic list and turns each grid tap
 * into a WebView page. bindView sets up the GridViewPager in a chain: item count, image/text
 * loader, two rows per page, click listener, and finally show(), which renders it using those
 * settings. Index 7 opens the cultural station page. Indexes 0–6 open the venue archive list,
 * filtered by a venue type key sent as the venueType query parameter.
 */
package com.elritia.cc.phone.ui.adapter.home.venue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.TopicBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.mx.welronia.anytype.SingleLineAdapt

/**
 * The grid reads datas by position both in the loader and through its size, so its order sets
 * which icon appears in which cell.
 */
class VenueMenuAdapter(val datas: ArrayList<TopicBean>) : SingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(
                R.layout.item_home_activity_topic, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<GridViewPager>(R.id.vp_menu_type).setDataAllCount(datas.size)
                .setImageTextLoaderInterface(object : GridViewPager.ImageTextLoaderInterface {
                    override fun displayImageText(imageView: ImageView, textView: TextView, position: Int) {
                        textView.text = datas[position].name
                        // The image resource is set only when position falls inside datas.
                        if (position < datas.size) {
                            imageView.setImageResource(datas[position].resourceId)
                        }
                    }
                })
                .setRowCount(2)
                .setGridItemClickListener(object : GridViewPager.GridItemClickListener {
                    override fun click(position: Int) {
                        // The eighth cell (index 7) goes to the cultural station page instead of a
                        // filtered list.
                        if (position == 7) {
                            WebViewActivity.startWebViewActivity(
                                itemView.context, HttpUrls.getH5Page("web2.1/culturalStation.html"), "场馆列表"
                            )
                        }else{
                            // Each cell index maps to a fixed type key; for example, tapping index
                            // 2 sends venueType=VENUE_TYPE_DIC_1. Any index above 7 returns
                            // without opening a page.
                            val venueType = when (position) {
                                0 -> "VENUE_TYPE_DIC_4"
                                1 -> "VENUE_TYPE_DIC_2"
                                2 -> "VENUE_TYPE_DIC_1"
                                3 -> "VENUE_TYPE_DIC_3"
                                4 -> "VENUE_TYPE_DIC_8"
                                5 -> "VENUE_TYPE_DIC_7"
                                6 -> "VENUE_TYPE_DIC_9"
                                7 -> "VENUE_TYPE_DIC_10"
                                else -> return
                            }
                            WebViewActivity.startWebViewActivity(
                                itemView.context,
                                HttpUrls.getH5Page("web2.1/venues-archive-list.html", hashMapOf("venueType" to venueType)),
                                "场馆列表"
                            )
                        }

                    }
                })//设置每个Item 的监听
                .show()
    }
}
