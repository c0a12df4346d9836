/*
 * Supplies one row of the home reader list holding a four-cell menu grid. Each bind configures the
 * grid's item count, an image-and-text loader and a click handler, then calls show(). Each cell
 * takes its title and icon by index from two parallel arrays. A click opens an H5 page, built by
 * HttpUrls.getH5Page, in WebViewActivity.
 */
package com.elritia.cc.phone.ui.adapter.home_reader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.mtjsoft.www.gridviewpager_recycleview.GridViewPager
import com.elritia.cc.phone.R
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.mx.welronia.anytype.SingleLineAdapt

class MenuAdapt : SingleLineAdapt() {

    /**
     * The inflater parameter goes unused; the view is inflated from the parent's context with
     * attachToRoot false, so the row comes back unattached for the list to attach.
     */
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_home_activity_topic, parent, false)
    }

    override fun bindView(itemView: View) {
        // titles and pictures are parallel arrays indexed by grid cell; the count given to
        // setDataAllCount must not exceed titles.size, because titles[i] is read without a bounds
        // check.
        val titles = arrayOf("新书上架", "热门榜单", "精彩畅听", "电子书刊")
        val pictures = intArrayOf(R.mipmap.ic_read_menu_01, R.mipmap.ic_read_menu_02, R.mipmap.ic_read_menu_03, R.mipmap.ic_read_menu_04)

        itemView.findViewById<GridViewPager>(R.id.vp_menu_type)
            .setDataAllCount(4)
            .setImageTextLoaderInterface(object : GridViewPager.ImageTextLoaderInterface {
                override fun displayImageText(imageView: ImageView, textView: TextView, i: Int) {
                    textView.text = titles[i]
                    // For an index past the icon array the image is left as it was; the title read
                    // above has no such guard.
                    if (i < pictures.size) {
                        imageView.setImageResource(pictures[i])
                    }
                }
            })
            .setGridItemClickListener(object : GridViewPager.GridItemClickListener {
                override fun click(i: Int) {
                    // Indices outside 0..3 do nothing. Cells 0 and 1 open the same page with
                    // sort=new and sort=hot and pass showShare = false. Cells 2 and 3 leave that
                    // argument at its default.
                    when (i) {
                        0 -> WebViewActivity.startWebViewActivity(itemView.context,
                            HttpUrls.getH5Page("web2.1/book-hot.html?sort=new"),
                            "新书榜单", showShare = false)
                        1 -> WebViewActivity.startWebViewActivity(itemView.context,
                            HttpUrls.getH5Page("web2.1/book-hot.html?sort=hot"),
                            "热门榜单", showShare = false)
                        2 -> {
                            WebViewActivity.startWebViewActivity(itemView.context,
                                HttpUrls.getH5Page("ximalaya.html"),
                                "精彩畅听")

                        }
                        3 -> WebViewActivity.startWebViewActivity(itemView.context,
                            HttpUrls.getH5Page("web2.1/book-archive.html"),
                            "电子书刊")
                    }
                }
            }).show()

    }
}
