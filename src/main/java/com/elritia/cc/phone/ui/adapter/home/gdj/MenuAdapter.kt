/*
 * Builds a single-row item that shows five icon-and-label entries in a grid pager and opens a web
 * page for the tapped entry. bindView fills the grid from two parallel arrays, labels in ss and
 * icons in integers, so entry i shows ss[i] with integers[i]. The click handler maps the tapped
 * label back to a page path under HttpUrls.baseH5Url and passes it to WebViewActivity with the
 * label as the title.
 */
package com.elritia.cc.phone.ui.adapter.home.gdj

import android.annotation.SuppressLint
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
import kotlinx.android.synthetic.main.item_home_activity_topic.view.*

class MenuAdapter : SingleLineAdapt() {
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.item_home_activity_topic, parent, false)
    }

    @SuppressLint("CheckResult")
    override fun bindView(itemView: View) {
        // This order is the display order, and the click handler's when matches these exact
        // strings, so changing a label here without changing it there makes that entry do nothing.
        val ss = arrayOf(
            "逛市集",
            "听好课",
            "达人榜",
            "游乡村",
            "陶新奇"
        )
        // Paired with ss by index, and the icons are not in numeric order (01, 02, 04, 05, 03), so
        // position 2 shows icon 04 beside the third label.
        val integers = arrayOf(
            R.mipmap.ic_gdj_menu_01,
            R.mipmap.ic_gdj_menu_02,
            R.mipmap.ic_gdj_menu_04,
            R.mipmap.ic_gdj_menu_05,
            R.mipmap.ic_gdj_menu_03
        )
        // Five items in one row of five columns fill exactly one page; displayImageText indexes
        // both arrays directly by position, so the count must not exceed their sizes.
        itemView.vp_menu_type.setDataAllCount(5)
            .setRowCount(1)
            .setColumnCount(5)
            .setImageHeight(24)
            .setImageWidth(24)
            .setImageTextLoaderInterface(object : GridViewPager.ImageTextLoaderInterface {
                override fun displayImageText(
                    imageView: ImageView,
                    textView: TextView,
                    position: Int
                ) {
                    textView.text = ss[position]
                    imageView.setImageResource(integers[position])
                }

            })
            .show()
        // getOrNull catches a position outside ss, and the else branch catches an unmatched label;
        // both return without starting an activity.
        itemView.vp_menu_type.setGridItemClickListener { position ->
            val title = ss.getOrNull(position) ?: return@setGridItemClickListener
            val url =
                when (title) {
                    "逛市集" -> HttpUrls.baseH5Url + "web2.1/going-catch.html"
                    "听好课" -> HttpUrls.baseH5Url + "web2.1/listen-lesson.html"
                    "达人榜" -> HttpUrls.baseH5Url + "web2.1/sale-goods.html"
                    "游乡村" -> HttpUrls.baseH5Url + "web2.1/tour-country.html"
                    "陶新奇" -> HttpUrls.baseH5Url + "web2.1/tao-novel.html"
                    else -> return@setGridItemClickListener
                }
            WebViewActivity.startWebViewActivity(itemView.context, url, title)
        }
    }

}
