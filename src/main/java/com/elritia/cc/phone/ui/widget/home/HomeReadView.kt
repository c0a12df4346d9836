/*
 * Shows a vertical list section of Home_HomeBean items, with a "more" link. Tapping an item sends
 * its resType, logicSourceId and publishAppUrl to JumpUtil for the book detail page. Tapping
 * "more" opens an H5 page titled "电子书" in WebViewActivity. setList replaces the whole contents of
 * the list the adapter holds.
 */
package com.elritia.cc.phone.ui.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home.HomeReadAdapt
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.manager.AutoHeightLayoutManager

class HomeReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr){

    /**
     * The adapter holds this same list, so setList mutates it instead of replacing it.
     */
    private val listData: ArrayList<Home_HomeBean> = arrayListOf()
    private val listAdapt: HomeReadAdapt = HomeReadAdapt(listData)

    init {

        LayoutInflater.from(context).inflate(R.layout.layout_home_read, this, true)

        findViewById<RecyclerView>(R.id.recycleView).layoutManager = AutoHeightLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycleView).adapter = listAdapt

        listAdapt.setItemClick { _, item ->
            JumpUtil.startBookDetailH5(context,item.resType,item.logicSourceId,item.publishAppUrl)
        }

        findViewById<TextView>(R.id.moreTxv).setOnClickListener {
            // The page URL comes from HttpUrls.getH5Page applied to a relative path.
            WebViewActivity.startWebViewActivity(context, HttpUrls.getH5Page("web2.1/book-archive.html"), "电子书")
        }
    }



    fun setList(list: List<Home_HomeBean>?) {
        // Null keeps the current items. An empty list, unlike in the carousels, clears the
        // section.
        list ?: return
        listData.clear()
        listData.addAll(list)
        listAdapt.notifyDataSetChanged()
    }
}
