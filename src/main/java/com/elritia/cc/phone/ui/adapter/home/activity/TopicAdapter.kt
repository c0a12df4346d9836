/*
 * Shows all topics as a single row holding a paged grid of icons with names, and opens a web page
 * for the tapped topic. createItem only inflates the row. bindView configures the GridViewPager
 * from datas and then attaches the click listener. The image loader and the click handler both use
 * the pager's index i as a position in datas, so datas must still hold that index when a cell is
 * drawn or tapped.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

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

class TopicAdapter(val datas:ArrayList<TopicBean>):SingleLineAdapt() {
    /**
     * The passed inflater is ignored, and the layout is inflated from parent.context instead.
     * Passing false for attachToRoot leaves adding the view to the caller.
     */
    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        val view: View =
            LayoutInflater.from(
                parent.context
            ).inflate(
                R.layout.item_home_activity_topic,
                parent,
                false
            )
        return view
    }

    override fun bindView(itemView: View) {
        // The cell count comes from datas.size. In a 4-by-2 grid, ten topics fill one page of
        // eight and a second page of two. Page indicator points are turned off.
        itemView.findViewById<GridViewPager>(R.id.vp_menu_type).setDataAllCount(datas.size).setColumnCount(4)
            .setRowCount(2).setImageWidth(50).setImageHeight(50).setVerticalSpacing(15).setPointIsShow(false)
            .setImageTextLoaderInterface(object : GridViewPager.ImageTextLoaderInterface {
                // The pager calls this for each visible cell, with i as that cell's index into
                // datas.
                override fun displayImageText(imageView: ImageView, textView: TextView, i: Int) {
                    textView.setText(datas!![i].name)
                    imageView.setImageResource(datas!![i].resourceId);
                }
            }).show()
        // The click listener is set after show(), on the same view found again by its id.
        itemView.findViewById<GridViewPager>(R.id.vp_menu_type).setGridItemClickListener(object :GridViewPager.GridItemClickListener{
            override fun click(i: Int) {
                // The topic's url is passed through HttpUrls.getH5Page, and the result opens in
                // WebViewActivity with the fixed title "专题".
                WebViewActivity.startWebViewActivity(itemView.context,
                    HttpUrls.getH5Page(datas[i].url), "专题")
            }
        })
    }
}
