/*
 * Provides a single list row that holds a horizontal, paged carousel of LiveBean entries, shown by
 * one shared TalentLiveAdapter fed from dataList. On each bind the inner RecyclerView gets its
 * layout manager, adapter, spacing decoration and snap helper. A tap opens the live detail screen
 * for the tapped entry. dataList must be assigned before the row is bound for the carousel to show
 * it.
 */
package com.elritia.cc.phone.ui.adapter.home.talent

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.talent.LiveBean
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.adapter.TalentLiveAdapter
import com.mx.welronia.anytype.SingleLineAdapt

class LiveClassAdapter : SingleLineAdapt() {
    var dataList: ArrayList<LiveBean> = arrayListOf()
    private var liveAdapter: TalentLiveAdapter = TalentLiveAdapter()
    private var pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()

    override fun createItem(inflater: LayoutInflater, parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_rv_list_item, parent, false)
    }

    private val hGap = SizeUtils.dp2px(10f)

    /**
     * The first item gets hGap on the left and hGap/2 on the right, the last item the reverse, and
     * inner items hGap/2 on each side. With three items, position 0 gets left hGap and right
     * hGap/2, and position 2 gets left hGap/2 and right hGap. A null adapter makes the last-item
     * case null, which no position equals.
     */
    private val itemDeco = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            when (position) {
                0//第一个
                -> {
                    outRect.left = hGap
                    outRect.right = hGap / 2
                }
                parent.adapter?.itemCount?.minus(1)//最后一个
                -> {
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


    override fun bindView(itemView: View) {
        itemView.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        itemView.findViewById<RecyclerView>(R.id.rv).setHasFixedSize(true)
        itemView.findViewById<RecyclerView>(R.id.rv).adapter = liveAdapter
        liveAdapter.setList(dataList)
        // Removing first keeps repeated binds of the same view from stacking this decoration and
        // doubling its offsets.
        itemView.findViewById<RecyclerView>(R.id.rv).removeItemDecoration(itemDeco)
        itemView.findViewById<RecyclerView>(R.id.rv).addItemDecoration(itemDeco)
        pagerSnapHelper.attachToRecyclerView(itemView.findViewById(R.id.rv))
        // The click position indexes dataList, so dataList must be in the same order as what
        // liveAdapter shows. getOrNull drops positions past its end.
        liveAdapter.setOnItemClickListener { _, _, position ->
            dataList.getOrNull(position)?.let {
                LiveDetailActivity.startLiveDetailActivity(itemView.context, it.sourceId.toString())

            }
        }
    }


}
