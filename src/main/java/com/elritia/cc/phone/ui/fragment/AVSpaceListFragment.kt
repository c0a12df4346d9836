/*
 * Shows the video list for one AV space tab in a refreshable list, whose RecyclerView stacks
 * several VodAdapter sections through a VirtualLayoutManager and a DelegateAdapter. initRefreshRV
 * builds the sections once, choosing them by the tab's category name. getData fetches through the
 * view model using the same category switch, so each fetch only touches sections that were built.
 * Refresh and load-more both call getData, and the page number kept on rv_list advances only after
 * a full page arrives. After every response, the empty section is switched on or off from the
 * grid's item count.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.AVSpaceTab
import com.elritia.cc.phone.bean.PubDanceVod
import com.elritia.cc.phone.bean.RecommendVod
import com.elritia.cc.phone.bean.ResVod
import com.elritia.cc.phone.ui.adapter.VodAdapter
import com.elritia.cc.phone.viewmodel.AVSpaceListVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_av_space_list.*

// The tab is kept in the arguments set by newInstance, so a fragment re-created by the framework
// keeps it.
class AVSpaceListFragment : BaseLazyFragment<AVSpaceListVM>() {
    // Read lazily on first use, so it needs the arguments set by newInstance; without arguments
    // requireArguments throws, and a value of another type fails the cast.
    private val data: AVSpaceTab by lazy { requireArguments().getSerializable("data") as AVSpaceTab }
    // bannerAdapter and recAdapter are created only for the category matched in the first branch,
    // and imageAdapter only for the others; vodAdapter and emptyAdapter are always created.
    // getData must run after initRefreshRV, since reading an unset lateinit throws.
    private lateinit var bannerAdapter: VodAdapter
    private lateinit var recAdapter: VodAdapter
    private lateinit var imageAdapter: VodAdapter
    private lateinit var vodAdapter: VodAdapter
    private lateinit var emptyAdapter: VodAdapter

    override fun getLayoutId(): Int  = R.layout.fragment_av_space_list

    // Each lazy load fetches page 1, the same as a pull-to-refresh.
    override fun lazyLoad() = getData()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshRV()
    }

    override fun loadData() {

    }

    private fun initRefreshRV() {
        rv_list.setEnableLoadMore(true)
        rv_list.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Asks for the page stored on rv_list, which getData sets to 2 after a full first
                // page and raises by one after each later full page.
                getData(rv_list.pageNumber)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) { getData() }
        })
        rv_list.recyclerView?.run {
            // Zero durations and disabled change animations make notifyItemChanged rebind rows in
            // place, with no crossfade between old and new content.
            itemAnimator?.apply {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Keeps up to 30 off-screen views bound, so scrolling back a short way does not rebind
            // them.
            setItemViewCacheSize(30)
            val layoutManager = VirtualLayoutManager(context)
            // Scrolling is limited to the vertical axis.
            layoutManager.setLayoutManagerCanScrollListener(object : LayoutManagerCanScrollListener {
                override fun canScrollVertically(): Boolean = true

                override fun canScrollHorizontally(): Boolean = false
            })
            val viewPool =
                RecyclerView.RecycledViewPool()
            this.setRecycledViewPool(viewPool)
            // The pool belongs to this list only, and it holds up to 30 recycled views of view
            // type 4 before extras are dropped.
            viewPool.setMaxRecycledViews(4, 30)
            this.layoutManager = layoutManager
            val delegateAdapter =
                DelegateAdapter(layoutManager, true)
            this.adapter = delegateAdapter
            val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
            // getData uses the same category-name comparison to choose its branch, which keeps the
            // lateinit adapters it uses in step with the ones made here.
            if (data.category_name == "热门推荐") {
                // This category is not paged, so load-more is turned off.
                rv_list.setEnableLoadMore(false)
                //轮播图布局
                bannerAdapter = VodAdapter(1, 1, LinearLayoutHelper())
                adapters.add(bannerAdapter)
                //为你推荐布局
                val head = VodAdapter(2, 1, LinearLayoutHelper())
                head.title = "为你推荐"
                adapters.add(head)
                recAdapter = VodAdapter(3, 1, LinearLayoutHelper())
                adapters.add(recAdapter)
            } else {
                imageAdapter = VodAdapter(5, 1, LinearLayoutHelper())
                imageAdapter.imgUrl = data.appImg
                adapters.add(imageAdapter)
            }
            //视频展示布局
            val head2 = VodAdapter(2, 1, LinearLayoutHelper())
            head2.title = "更多精彩"
            adapters.add(head2)
            // Two columns; setAutoExpand(false) keeps a lone item in a last, unfilled row at
            // single-column width.
            val gridLayoutHelper = GridLayoutHelper(2)
            gridLayoutHelper.setAutoExpand(false)
            gridLayoutHelper.marginBottom = SizeUtils.dp2px(10f)
            vodAdapter = VodAdapter(4, 0, gridLayoutHelper)
            adapters.add(vodAdapter)
            //空数据布局
            emptyAdapter = VodAdapter(6, 0, LinearLayoutHelper())
            adapters.add(emptyAdapter)
            // Sections are laid out in list order: the header sections first, then the grid, then
            // the empty placeholder last.
            delegateAdapter.addAdapters(adapters)
        }
    }

    private fun getData(pageNo: Int = 1) {
        viewModel?.run {
            when(data.category_name){
                "热门推荐" -> {
                    getAVRecommendList(pageNo){
                        // The refresh ends before the result is checked, so a failed fetch also
                        // ends it.
                        rv_list?.finishRefresh()
                        if(it.isSuccess) it.data?.run {
                            // Each section gets its list and then rebinds position 0 of its own
                            // sub-adapter.
                            bannerAdapter.recData = returnData.banner as MutableList<RecommendVod>
                            bannerAdapter.notifyItemChanged(0)
                            recAdapter.recData = returnData.user as MutableList<RecommendVod>
                            recAdapter.notifyItemChanged(0)
                            vodAdapter.dataType = 0
                            vodAdapter.setRecVodData(returnData.common as MutableList<RecommendVod>)
                        }
                        // typeCount becomes 1 only when the grid has no items, and 0 otherwise.
                        // For example, an empty common list gives 1. This also runs on failure,
                        // using whatever the grid already holds.
                        emptyAdapter.typeCount = if(vodAdapter.itemCount>0) 0 else 1
                        emptyAdapter.notifyDataSetChanged()
                    }
                }
                "广场舞活动" -> {
                    getAVPubDanceList(pageNo) {
                        if(it.isSuccess){
                            it.data?.run {
                                // Each branch sets a different dataType (0, 1 or 2) on the shared
                                // grid adapter before handing it data.
                                vodAdapter.dataType = 1
                                // Pages after the first are appended; page 1 replaces the list and
                                // ends the refresh.
                                if(pageNo > 1) vodAdapter.addPubDanceData(returnData as MutableList<PubDanceVod>)
                                else {
                                    rv_list.finishRefresh()
                                    vodAdapter.setPubDanceData(returnData as MutableList<PubDanceVod>)
                                }
                                // A page shorter than 20 items is treated as the last. Example: a
                                // refresh returns 20, so pageNumber becomes 2; a load-more returns
                                // 20 more, so it becomes 3; the next returns 7, so it stays 3 and
                                // setLoadMoreFinish gets false.
                                if(returnData.size < 20) rv_list.setLoadMoreFinish(false)
                                else {
                                    rv_list.setLoadMoreFinish(true)
                                    rv_list.pageNumber = if(pageNo > 1) rv_list.pageNumber+1 else 2
                                }
                            }
                        }
                        else {
                            // A parse error only calls setLoadMoreFinish(false), with no toast and
                            // no finishRefresh. Any other error ends load-more or the refresh,
                            // depending on the page, and shows the returned message.
                            when(it.code){
                                HttpExceptionHandle.PARSE_ERROR -> {
                                    rv_list.setLoadMoreFinish(false)
                                }
                                else -> {
                                    if(pageNo > 1) rv_list.setLoadMoreFinish(true)
                                    else rv_list.finishRefresh()
                                    ToastUtils.showShort(it.msg)
                                }
                            }
                        }
                        emptyAdapter.typeCount = if(vodAdapter.itemCount>0) 0 else 1
                        emptyAdapter.notifyDataSetChanged()
                    }
                }
                else -> {
                    // Uses the same paging as the branch above, but the list is requested by the
                    // tab's resource_type_dic and id, and a page under 10 items counts as the
                    // last.
                    getAVResList(pageNo, data.resource_type_dic, data.id.toString()) {
                        if(it.isSuccess){
                            it.data?.run {
                                vodAdapter.dataType = 2
                                if(pageNo > 1) vodAdapter.addResVodData(returnData as MutableList<ResVod>)
                                else {
                                    rv_list.finishRefresh()
                                    vodAdapter.setResVodData(returnData as MutableList<ResVod>)
                                }
                                // Example with pages of 10: a refresh returning 10 sets pageNumber
                                // to 2, and a later load returning 4 leaves it at 2 and passes
                                // false.
                                if(returnData.size < 10) rv_list.setLoadMoreFinish(false)
                                else {
                                    rv_list.setLoadMoreFinish(true)
                                    rv_list.pageNumber = if(pageNo > 1) rv_list.pageNumber+1 else 2
                                }
                            }
                        }
                        else {
                            when(it.code){
                                HttpExceptionHandle.PARSE_ERROR -> {
                                    rv_list.setLoadMoreFinish(false)
                                }
                                else -> {
                                    if(pageNo > 1) rv_list.setLoadMoreFinish(true)
                                    else rv_list.finishRefresh()
                                    ToastUtils.showShort(it.msg)
                                }
                            }
                        }
                        emptyAdapter.typeCount = if(vodAdapter.itemCount>0) 0 else 1
                        emptyAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {
        fun newInstance(data: AVSpaceTab): AVSpaceListFragment {
            val fragment = AVSpaceListFragment()
            val bundle = Bundle()
            // The key must match the one the lazy data property reads.
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
