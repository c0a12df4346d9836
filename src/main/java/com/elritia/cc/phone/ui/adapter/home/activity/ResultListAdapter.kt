/*
 * Shows one row that holds a horizontal strip of notice cards, backed by a single ResultAdapter.
 * bindView gives the adapter the current datas, attaches the spacing decoration and sets a click
 * handler. Tapping a card opens its link in WebViewActivity.
 */
package com.elritia.cc.phone.ui.adapter.home.activity

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.activity.NoticeBean
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.mx.welronia.anytype.SingleLineAdapt

class ResultListAdapter : SingleLineAdapt() {

    var datas = arrayListOf<NoticeBean>()
    private val adapter = ResultAdapter()
    private val hGap = SizeUtils.dp2px(10f)

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_rv_list_item, parent, false)
    }

    override fun bindView(itemView: View) {
        itemView.findViewById<RecyclerView>(R.id.rv).apply {
            // Each bind creates a new horizontal layout manager, while the inner adapter stays
            // shared.
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = this@ResultListAdapter.adapter
        }
        adapter.setList(datas)
        itemView.findViewById<RecyclerView>(R.id.rv)
            .removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)

        // The bean is looked up in datas by position, so datas must match the list last given to
        // the adapter.
        adapter.setOnItemClickListener { _, view, position ->
            val bean = datas[position]
            val mContext = view.context
            // special_app_url wins if it is non-empty; otherwise special_pc_url is used. A value
            // starting with "http" is used as is, and any other value gets HttpUrls.baseH5Url
            // prepended. If both are empty, the tap does nothing.
            bean.special_app_url.length.apply {
                if (this > 0) {
                    WebViewActivity.startWebViewActivity(
                        mContext,
                        if (bean.special_app_url.startsWith("http")) bean.special_app_url else HttpUrls.baseH5Url + bean.special_app_url, "专题"
                    )
                } else if (bean.special_pc_url.length > 0) {
                    WebViewActivity.startWebViewActivity(
                        mContext,
                        if (bean.special_pc_url.startsWith("http")) bean.special_pc_url else HttpUrls.baseH5Url + bean.special_pc_url, "专题"
                    )
                }
            }
        }
    }

    /**
     * With hGap = 10dp, the first card gets 10 left and 5 right, middle cards get 5 and 5, and the
     * last gets 5 left and 10 right. That leaves 10dp between cards and 10dp at each edge.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            when (parent.getChildAdapterPosition(view)) {
                0 -> {
                    outRect.left = hGap
                    outRect.right = hGap / 2
                }
                // The first-card case is checked first, so a list with a single card gets 10dp on
                // the left and 5dp on the right.
                parent.adapter?.itemCount?.minus(1) -> {
                    outRect.left = hGap / 2
                    outRect.right = hGap
                }
                else -> {
                    outRect.left = hGap / 2
                    outRect.right = hGap / 2
                }
            }
        }
    }
}
