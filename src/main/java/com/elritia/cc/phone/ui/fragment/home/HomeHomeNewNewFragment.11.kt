package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.RecommedLiveBean
import com.elritia.cc.phone.ui.adapter.home.OnItemChildClickListener
import com.elritia.cc.phone.ui.adapter.home_reader.VideoRecyclerViewAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.videoplay.RecyclerNormalAdapter
import com.elritia.cc.phone.videoplay.ScrollCalculatorHelper
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.yc.video.player.VideoPlayer

class HomeHomeNewNewFragment :
    BaseStatisticFragment() {


    private var content2NavigateFlagInnerLock: Boolean = false
    private var lastTagIndex: Int = 0
    private fun refreshContent2NavigationFlag(currentTagIndex: Int) {
        // Repeat calls with the same tag index reapply nothing; only a change of index clears the
        // lock and lets the scroll and icons update again.
        if (lastTagIndex != currentTagIndex) {
            // 当 tagIndex 变换了 则 解开 上一次操作锁
            content2NavigateFlagInnerLock = false
        }

        // The lock is taken before tagFlag is checked, so a call made while tagFlag is false still
        // uses up the one update allowed for that index.
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true
            // Indices other than 1, 2 and 3 change nothing here, but they still take the lock.
            if (tagFlag) {
                if (currentTagIndex == 2) {
                    // The banner's left edge is offset by 15dp so it stops short of the scroll
                    // view's edge instead of sitting flush against it.
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo((requireView().findViewById<LinearLayout>(R.id.dfzc_banner).left - dp2px(15)), 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_select_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_ytzq)
                }
                else if (currentTagIndex == 3) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(requireView().findViewById<LinearLayout>(R.id.ytzq_banner).left, 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_select_ytzq)
                }
                else if (currentTagIndex == 1) {
                    requireView().findViewById<HorizontalScrollView>(R.id.hir_scroll_view).scrollTo(0, 0)
                    requireView().findViewById<ImageView>(R.id.img_jctj).background = resources.getDrawable(R.mipmap.icon_home_selec_jctj)
                    requireView().findViewById<ImageView>(R.id.img_dfzq).background = resources.getDrawable(R.mipmap.icon_home_dfzc)
                    requireView().findViewById<ImageView>(R.id.img_yxzq).background = resources.getDrawable(R.mipmap.icon_home_ytzq)
                }
            }
        }
        // This must run after the comparison above, or an index change would never be detected.
        lastTagIndex = currentTagIndex
    }

    private var mVideoView: VideoPlayer<*>? = null
    var linearLayoutManager: LinearLayoutManager? = null
    private var mVideos = ArrayList<RecommedLiveBean>()
    var mAdapter1: VideoRecyclerViewAdapter? = null
    var mLinearLayoutManager: LinearLayoutManager? = null
    var recyclerNormalAdapter: RecyclerNormalAdapter? = null
    var currentPage = 0
    var scrollCalculatorHelper: ScrollCalculatorHelper? = null
    private var dataList: ArrayList<RecommedLiveBean> = ArrayList()

    var tagFlag = false

    private fun initVideoNewList() {

        // The play window is 360dp centred on the screen middle. For example, a 2000px screen at
        // density 3 gives 180dp = 540px, so top = 460 and bottom = 1540.
        val top: Int = CommonUtil.getScreenHeight(requireContext()) / 2 - CommonUtil.dip2px(
            requireContext(),
            180f
        )
        val bottom: Int = CommonUtil.getScreenHeight(requireContext()) / 2 + CommonUtil.dip2px(
            requireContext(),
            180f
        )
        scrollCalculatorHelper = ScrollCalculatorHelper(R.id.video_item_player, top, bottom)

        recyclerNormalAdapter = RecyclerNormalAdapter(requireContext(), dataList)

        linearLayoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = recyclerNormalAdapter

        recyclerNormalAdapter!!.setOnItemLLChildClickListener(RecyclerNormalAdapter.OnItemLLChildClickListener { i, bean ->
            val resourceTypeDic = bean.resourceTypeDic
            // A non-empty publishAppUrl takes precedence. If it is empty and logicSourceId is
            // null, the click does nothing.
            if (!TextUtils.isEmpty(bean.publishAppUrl)) {
                JumpUtil.srartResTypeEmptyDetail(requireContext(), bean.publishAppUrl)
            } else {
                bean.logicSourceId?.let {
                    JumpUtil.startWebViewActivity(
                        requireContext(),
                        resourceTypeDic,
                        it,
                        bean.detailId,
                        bean.categoryId,
                        topicAppUrl = bean.topicAppUrl
                    )
                }
            }

        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
                var firstVisibleItem: Int = 0
                var lastVisibleItem: Int = 0
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    scrollCalculatorHelper!!.onScrollStateChanged(recyclerView, newState)

                    firstVisibleItem = linearLayoutManager!!.findFirstVisibleItemPosition()
                    lastVisibleItem = linearLayoutManager!!.findLastVisibleItemPosition()
                    // The play-window calculation is skipped while mFull is set, so scrolling in
                    // full screen does not switch the active player.
                    if (!mFull) {
                        scrollCalculatorHelper!!.onScroll(
                            recyclerView, firstVisibleItem, lastVisibleItem,
                            lastVisibleItem - firstVisibleItem
                        )
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
    }

    private fun initVideoList() {

        initVideoView()
        // This and initVideoNewList both set the layout manager and adapter on the same
        // RecyclerView, so whichever runs last wins. The scroll listeners each adds stay attached.
        mLinearLayoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            mLinearLayoutManager
        mAdapter1 = VideoRecyclerViewAdapter(mVideos, context)
        mAdapter1!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(i: Int) {
                startPlay(i)
            }
        })
        mAdapter1!!.setOnItemLLChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(i: Int) {
                // This throws if i is outside mVideos, because the safe calls only cover a null
                // element.
                val resourceTypeDic = mVideos[i]?.resourceTypeDic
                if (!TextUtils.isEmpty(mVideos[i]?.publishAppUrl)) {
                    requireContext().let { it1 ->
                        JumpUtil.srartResTypeEmptyDetail(
                            it1,
                            mVideos[i]?.publishAppUrl
                        )
                    }
                } else {
                    if (mVideos[i] != null) {
                        mVideos[i]?.logicSourceId?.let { logicSourceId ->
                            requireContext().let {
                                JumpUtil.startWebViewActivity(
                                    it, resourceTypeDic, logicSourceId,
                                    mVideos[i]?.logicSourceId, topicAppUrl = mVideos[i]?.topicAppUrl
                                )
                            }
                        }
                    }
                }

            }
        })
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter1

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnChildAttachStateChangeListener(object : androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                view.findViewById<FrameLayout>(R.id.player_container).run {
                    val child = getChildAt(0)
                    // The player is released only when the detached row is hosting the shared
                    // mVideoView. It is kept while in full screen, because it is still being
                    // watched.
                    if (child != null && child == mVideoView && !mVideoView!!.isFullScreen) {
                        releaseVideoView()
                    }
                }
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Playback resumes only once scrolling settles, and any movement pauses it.
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView)
                    reuseBf()
                    Log.i("bofang1", "1111111111111")
                } else {
                    Log.i("bofang1", "22222222222222")
                    pauseBf()
                }
            }

            // Starts playback of the first item whose player container is fully visible
            private fun autoPlayVideo(view: androidx.recyclerview.widget.RecyclerView?) {
                if (view == null){
                    return
                }
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i) ?: continue
                    // Every child's tag must be a VideoHolder, or this cast throws.
                    val holder = child.tag as VideoRecyclerViewAdapter.VideoHolder
                    val rect = Rect()
                    holder.mPlayerContainer.getLocalVisibleRect(rect)
                    val height: Int = holder.mPlayerContainer.height
                    // The container counts as fully visible only if neither its top nor its bottom
                    // is clipped.
                    if (rect.top == 0 && rect.bottom == height) {
                        startPlay(holder.mPosition)
                        return
                    }
                }
            }
        })
    }

    private fun initData(list: List<RecommedLiveBean>) {
        // Page 1 replaces the list; any other page, including the initial 0, appends to it.
        if (currentPage == 1) {
            dataList.clear()
        }
        dataList.addAll(list)
        // Only recyclerNormalAdapter is notified; mAdapter1 reads mVideos, not dataList.
        recyclerNormalAdapter?.notifyDataSetChanged()
    }


}
