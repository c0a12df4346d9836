/*
 * Builds a reading home page as one RecyclerView of stacked section adapters and fills it in two
 * stages. loadData fetches six section payloads, refills every upper section, picks the first
 * category tag and then calls loadList(true). loadList fetches one page of books for
 * currentCategoryId and pageIndex: a refresh replaces the book list and a load-more appends to it.
 * The refresh, load-more and tag-click listeners all change pageIndex and currentCategoryId before
 * loadList reads them. Load-more stays disabled until loadData first succeeds.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.os.Bundle
import android.view.View

import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.BookGuessPageBean
import com.elritia.cc.phone.bean.BookTop
import com.elritia.cc.phone.bean.CategoryData
import com.elritia.cc.phone.bean.CategoryTagBean
import com.elritia.cc.phone.bean.PageBookGuide
import com.elritia.cc.phone.bean.PageRecommend
import com.elritia.cc.phone.biz.IHomeReader
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptLineTitle
import com.elritia.cc.phone.ui.adapter.home_reader.BannerAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.BookAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.BookFirstAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.GuessLikeAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.GuideAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.HotTopAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.JcctAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.JcctFirstAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.MenuAdapt
import com.elritia.cc.phone.ui.adapter.home_reader.TagsAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.mx.welronia.anytype.TypeLayoutManager
import kotlinx.android.synthetic.main.fragment_home_activity.*

/**
 * 读好书
 */
class HomeReadFragment : BaseStatisticFragment() {
    // Lazy because requireContext() only works once the fragment is attached, which is true by the
    // time initView runs.
    private val typeLayoutManager by lazy {
        TypeLayoutManager(requireContext())
    }
    private val bannerAdapt = BannerAdapt()
    private val menuAdapt = MenuAdapt()
    // Its isShow flag is switched by loadData depending on whether any guess-like items arrived.
    private var guessLikeTitleAdapter = AdaptLineTitle("猜你喜欢")
    private val guessLikeAdapt = GuessLikeAdapt()
    private val hotTopAdapt = HotTopAdapt()
    private val guideAdapt = GuideAdapt()
    private val jcctHeadAdapt = JcctFirstAdapt()
    private val jcctAdapt = JcctAdapt()
    private val tagAdapter by lazy {
        TagsAdapter(requireContext())
    }
    private val bookHeadAdapt = BookFirstAdapt()
    private val bookAdapt = BookAdapt()
    // Book pages start at 1. Refresh and tag clicks reset it to 1, and load-more increments it
    // before requesting.
    private var pageIndex = 1
    // While this is null, loadList sends an empty string as the category.
    private var currentCategoryId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("readPage")
        setPageTitle("读好书")
        initView()
        showProgress()
        tagAdapter.setOnItemClickListener { _ ->
            currentCategoryId = tagAdapter.currentCategory?.id?.run { "${this}" }
            pageIndex = 1
            // Clears a no-more-data state left by the previous category, so paging works again for
            // the new one.
            refresh_rv_activity.resetNoMoreData()
            loadList(true)
        }
        loadData()
    }

    private fun initView() {
        // Stays off until loadData succeeds, so no page is requested before a category has been
        // chosen.
        refresh_rv_activity.setEnableLoadMore(false)
        refresh_rv_activity.setOnRefreshListener {
            pageIndex = 1
            loadData()
        }
        refresh_rv_activity.setOnLoadMoreListener {
            pageIndex++
            loadList(false)
        }

        // The list order is the on-screen order of the sections. Each AdaptLineTitle sits directly
        // above the adapter it heads.
        typeLayoutManager.setAdapts(listOf(
            bannerAdapt,                         //轮播图
            menuAdapt,
            guessLikeTitleAdapter,   //猜你喜欢
            guessLikeAdapt,
            AdaptLineTitle("热门榜单", adapt = hotTopAdapt),     //热门榜单
            hotTopAdapt,
            AdaptLineTitle("精品导读", adapt = guideAdapt) {         //精品导读
                WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("web2.1/book-archive.html"), "电子书刊")
            },
            guideAdapt,
            AdaptLineTitle("精彩畅听", adapt = jcctHeadAdapt) {     //精彩畅听
                WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("ximalaya.html"), "精彩畅听")
            },
            jcctHeadAdapt,
            jcctAdapt,
            AdaptLineTitle("电子书刊", adapt = tagAdapter), //电子书刊
            tagAdapter,
            bookHeadAdapt,
            bookAdapt
        ))
        // The !! throws if the refresh layout has no RecyclerView yet.
        typeLayoutManager.attachToRecycleView(refresh_rv_activity.recyclerView!!)
        bookAdapt.setItemClick { _, record ->
            JumpUtil.startBookDetailH5(requireContext(), "", record.id.toString())
        }
    }

    fun loadData() {
        showProgress("加载中...")
        // Declared outside the observable so its body can assign them and the success callback can
        // read them.
        var bannerData: PageRecommend?=null //轮播
        var guessBookData: BookGuessPageBean?=null//猜你喜欢
        var bookTop: List<BookTop>?=null         //热门榜单
        var bookGuide: PageBookGuide?=null//精品导读
        var jpddBean: PageRecommend? = null //精彩畅听
        var bookCategory: CategoryData?=null//电子书刊
        createObservable {
            val t1 = createFutureTask { IHomeReader.getRecommendList() }//轮播
            val t2 = createFutureTask { IHomeReader.getGuessBookList() }//猜你喜欢
            val t3 = createFutureTask { IHomeReader.getBookTop() } //热门榜单
            val t4 = createFutureTask { IHomeReader.getBookGuideList() }//精品导读
            val t5 = createFutureTask { IHomeReader.getJpddList() }   //精彩畅听
            val t6 = createFutureTask { IHomeReader.getBookCategory() } //电子书刊
            // Each get() waits for its task, so the success callback sees all six results only
            // after every one has returned.
            bannerData = t1.get()
            guessBookData = t2.get()
            bookTop = t3.get()
            bookGuide = t4.get()
            jpddBean = t5.get()
            bookCategory = t6.get()
            // The emitted value is only a signal: the callback ignores it and reads the captured
            // variables.
            true
        }.bind(this, {
            // Every section is cleared before it is refilled, so a null response leaves the
            // section empty rather than stale.
            bannerAdapt.bannerData.clear()
            bannerData?.returnData?.run {
                bannerAdapt.bannerData.addAll(this)
            }
            guessLikeAdapt.data.clear()
            guessBookData?.returnData?.run {
                guessLikeAdapt.data.addAll(this)
            }
            guessLikeTitleAdapter.isShow = guessLikeAdapt.data.isNotEmpty()
            hotTopAdapt.data.clear()
            bookTop?.run {
                hotTopAdapt.data.addAll(this)
            }
            hotTopAdapt.isShow = hotTopAdapt.data.isNotEmpty()
            guideAdapt.list.clear()
            bookGuide?.returnData?.run {
                guideAdapt.list.addAll(this)
            }
            jcctHeadAdapt.list.clear() //精彩畅听
            // removeAt(0) takes the first item out of the response list itself, so it must run
            // before the copy below. With five items, one goes to the header and four to
            // jcctAdapt; the header is not repeated.
            jpddBean?.returnData?.takeIf { it.isNotEmpty() }?.removeAt(0)?.run {
                jcctHeadAdapt.list.add(this)
            }
            jcctAdapt.list.clear()
            jpddBean?.returnData?.run {
                jcctAdapt.list.addAll(this)
            }
            tagAdapter.tagList.clear()//电子书刊
            bookCategory?.returnData?.run {
                tagAdapter.tagList.addAll(map {
                    CategoryTagBean().apply {
                        // Null ids become 0 and null names become an empty string.
                        this.id = it.id ?: 0
                        this.categoryName = it.categoryName ?: ""
                    }
                })
            }
            typeLayoutManager.notifyDataSetChanged()
            // Each full reload resets the book filter to the first tag. With no tags it becomes
            // null, which loadList sends as an empty string.
            currentCategoryId = tagAdapter.tagList.firstOrNull()?.id?.run {
                "${this}"
            }
            refresh_rv_activity.finishRefresh()
            // Load-more is enabled only here, after a successful reload.
            refresh_rv_activity.setEnableLoadMore(true)
            loadList(true)
        }, {
            // On failure the book list is not reloaded and the load-more setting is left
            // unchanged.
            refresh_rv_activity.finishRefresh()
            dismissProgress()
        })
    }

    private fun loadList(isRefresh: Boolean) {
        showProgress()
        createObservable {
            IHomeReader.getBookList("new", currentCategoryId ?: "", pageIndex)
        }.bind(this,{
            // On a refresh, the first book of the page moves into the header adapter and the rest
            // of the page goes to bookAdapt. Load-more pages are appended whole.
            if (isRefresh) {
                bookHeadAdapt.list.clear()
                bookAdapt.list.clear()
                it.returnData?.takeIf { list -> list.isNotEmpty() }?.removeAt(0)?.run {
                    bookHeadAdapt.list.add(this)
                }
            }
            it.returnData?.run {
                bookAdapt.list.addAll(this)
            }
            bookAdapt.notifyDataSetChanged()
            typeLayoutManager.notifyDataSetChanged()
            // No-more-data is shown when pageIndex equals totalPage or totalPage is zero. For example, with
            // totalPage 3, loading stops after the third page.
            if (it.totalPage != pageIndex && it.totalPage != 0) {
                refresh_rv_activity.finishLoadMore()
            } else {
                refresh_rv_activity.finishLoadMoreWithNoMoreData()
            }
            dismissProgress()
        }, {
            // A failed first page empties both lists. A failure on any page marks the list as
            // having no more data.
            if (pageIndex == 1) {
                bookHeadAdapt.list.clear()
                bookAdapt.list.clear()
                bookHeadAdapt.notifyDataSetChanged()
                bookAdapt.notifyDataSetChanged()
            }
            refresh_rv_activity.finishLoadMoreWithNoMoreData()
            typeLayoutManager.notifyDataSetChanged()
            dismissProgress()
        })
    }
}
