/*
 * Provides a single row with a fixed five-entry menu grid. The titles and icons come from two
 * local arrays matched by index. GridViewPager is set to one row of five columns so all entries
 * fit on one page, and its loader fills each cell from the arrays. A tap maps the tapped title to
 * an H5 page path and opens it in WebViewActivity, using the title as the screen title.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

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

class MenuAdapter : SingleLineAdapt() {

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(
                R.layout.item_home_activity_topic,
                parent, false
            )
    }

    override fun bindView(itemView: View) {
        // titles and images are parallel arrays: index i of each belongs to the same menu entry,
        // so adding an entry means adding to both.
        val titles = arrayOf("访名师", "学技能", "涨知识", "秀才艺", "练本领")
        val images = arrayOf(
            R.mipmap.ic_talent_menu_01,
            R.mipmap.ic_talent_menu_02,
            R.mipmap.ic_talent_menu_03,
            R.mipmap.ic_talent_menu_04,
            R.mipmap.ic_talent_menu_05
        )
        // The item count comes from titles.size, so the grid follows the arrays. The value 24 is
        // passed for both image height and width.
        itemView.findViewById<GridViewPager>(R.id.vp_menu_type).setDataAllCount(titles.size)
            .setRowCount(1).setColumnCount(5).setImageHeight(24).setImageWidth(24)
            .setImageTextLoaderInterface(object : GridViewPager.ImageTextLoaderInterface {
                override fun displayImageText(
                    imageView: ImageView,
                    textView: TextView,
                    position: Int
                ) {
                    textView.text = titles[position]
                    imageView.setImageResource(images[position])
                }
            }).show()
        itemView.findViewById<GridViewPager>(R.id.vp_menu_type)
            .setGridItemClickListener(object : GridViewPager.GridItemClickListener {
                override fun click(position: Int) {

                    // getOrNull ignores a click position outside the titles array.
                    titles.getOrNull(position)?.let {
                        // The last two titles have empty branches and keep this default page path.
                        // Any title not listed makes the click return without opening a page.
                        var urlType = "web2.1/no-content.html"
                        when (it) {
                            "访名师" -> {
                                urlType = "web2.1/learn-famous-teachers.html"
                            }
                            "学技能" -> {
                                urlType = "web2.1/learn-skill.html"
                            }
                            "涨知识" -> {
                                urlType = "web2.1/learn-knowledge.html"
                            }
                            "秀才艺" -> {

                            }
                            "练本领" -> {

                            }
                            else -> return
                        }
                        WebViewActivity.startWebViewActivity(
                            itemView.context,
                            HttpUrls.getH5Page(
                                urlType
                            ), titles[position]
                        )
                    }
                }
            })

    }
}
