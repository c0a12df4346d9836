/*
 * Shows the live tab of the home screen as one RecyclerView whose sections are stacked adapters
 * placed by a TypeLayoutManager. onViewCreated fixes the section order and click handlers, then
 * refreshList fetches every section's data in background tasks and fills each adapter in one
 * callback, hiding sections or their footers when lists are empty. Picking a category tag reloads
 * only the recommendation section through recommendData. getRemindData starts a reminder banner
 * that RemindHandler rotates through reserved lives, sharing position, totalSize and
 * liveRemindList with the fragment. The shared ListPlayer is paused, stopped and destroyed in step
 * with the fragment lifecycle.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.CategoryTagBean
import com.elritia.cc.phone.bean.home.live.LiveBannerBean
import com.elritia.cc.phone.bean.home.live.LiveCalendarBean
import com.elritia.cc.phone.bean.home.live.LiveHotBean
import com.elritia.cc.phone.bean.LiveRecommendBean
import com.elritia.cc.phone.bean.home.live.LiveRemindBean
import com.elritia.cc.phone.bean.home.live.LiveRemindListBean
import com.elritia.cc.phone.bean.home.live.LiveStageBeanItem
import com.elritia.cc.phone.bean.home.live.NewLiveBean
import com.elritia.cc.phone.biz.home.HomeLiveBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.activity.live.LiveDetailActivity
import com.elritia.cc.phone.ui.activity.live.LiveListActivity
import com.elritia.cc.phone.ui.adapter.fragment_hot.CheckAllAdapter
import com.elritia.cc.phone.ui.adapter.fragment_hot.LiveListTagListAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.AdaptJJKB_Title
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveBannerAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveBeingAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveCalendarAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveHotAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveRecommendAdapter
import com.elritia.cc.phone.ui.adapter.fragment_live.LiveSoonAdapter
import com.elritia.cc.phone.ui.adapter.home.live.PeopleStageListAdapter
import com.elritia.cc.phone.ui.adapter.home_reader.AdaptLineTitle
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.play.play.ListPlayer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kk.taurus.playerbase.log.PLog
import com.mx.welronia.anytype.TypeLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import java.lang.ref.WeakReference
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.fragment_home_live.*

class HomeLiveFragment : BaseStatisticFragment() {
    // Lazy because requireContext() only works once the fragment is attached; first use is in
    // onViewCreated.
    private val typeLayoutManager: TypeLayoutManager by lazy {
        TypeLayoutManager(requireContext())
    }
    // Set in onViewCreated. setUserVisibleHint can run before the view exists, and reading the
    // lateinit recommendAdapter then would throw, so this flag guards that call.
    private var hasInit = false
    // Lateinit because its constructor needs recycleView, which exists only after the view is
    // created.
    private lateinit var recommendAdapter: LiveRecommendAdapter

    private val bannerAdapter = LiveBannerAdapter()
    // Header of the latest-live block. refreshList shows it when either beingAdapter or
    // soonAdapter has rows. The click does nothing while the fragment has no activity.
    private var newLiveTitleAdapter = AdaptLineTitle("最新直播") {
        activity?.let { it1 ->
            LiveListActivity.startLiveListActivity(it1)
        }
    }
    private val beingAdapter = LiveBeingAdapter()
    // Created in onViewCreated. Its visibility follows whether soonAdapter has rows.
    private lateinit var soonTitleAdapter: AdaptJJKB_Title
    private val soonAdapter = LiveSoonAdapter()

    private val stageListAdapter by lazy {
        PeopleStageListAdapter()
    }

    private val liveCalendarAdapt = LiveCalendarAdapter()
    // Footer under the calendar rows. The posted Any() carries no data, so only the event key
    // matters to a receiver.
    private val calendarAllAdapter = CheckAllAdapter(
        false, "查看直播日历",
        {
            LiveEventBus.get<Any>("goto_calendar_live").post(Any())
        }
    )

    private val hotLivingAdapt = LiveHotAdapter()
    // Footer under the hot list that opens the ranking page in a web view.
    private var hotAllAdapter = CheckAllAdapter {
        WebViewActivity.startWebViewActivity(requireContext(), HttpUrls.getH5Page("web2.1/live-hot.html"), "热门榜单")
    }
    private val tagAdapter by lazy {
        LiveListTagListAdapter(requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_live

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("livePage")
        setPageTitle("看直播")
        hasInit = true
        // The player singleton is attached to the host activity on every view creation.
        ListPlayer.get().attachActivity(requireActivity())

        getActivity()
        recommendAdapter = LiveRecommendAdapter(recyclerView = recycleView, layoutManager = typeLayoutManager)
        soonTitleAdapter = AdaptJJKB_Title(false)
        // List order is screen order. A titled section passes the adapter it heads as adapt. The
        // tag row sits between the recommendation title and its list.
        typeLayoutManager.setAdapts(
            listOf(
                bannerAdapter,
                newLiveTitleAdapter,
                beingAdapter,
                soonTitleAdapter,
                soonAdapter,
                AdaptLineTitle("百姓大舞台", moreClick = {
                    LiveListActivity.startLiveListActivity(requireContext(),"百姓大舞台")
                }, adapt = stageListAdapter), stageListAdapter,
                AdaptLineTitle("直播大事件", adapt = liveCalendarAdapt),
                liveCalendarAdapt, calendarAllAdapter,
                AdaptLineTitle("热门榜单", tag = "HOT", adapt = hotLivingAdapt),
                hotLivingAdapt, hotAllAdapter,
                AdaptLineTitle("精彩推荐", moreClick = { activity?.let { it1 -> LiveListActivity.startLiveListActivity(it1) } }, adapt = recommendAdapter),
                tagAdapter, recommendAdapter
            )
        )

        // Upcoming items without a sourceId ignore the click.
        soonAdapter.setItemClick { _, record ->
            record.sourceId?.let {
                LiveDetailActivity.startLiveDetailActivity(requireActivity(), it)
            }
        }
        // The progress shown here is dismissed by both the success and the error callback of
        // recommendData.
        tagAdapter.setOnItemClickListener {
            showProgress()
            recommendData(it)
        }

        // Attached after setAdapts, so the RecyclerView is bound to the full section list.
        typeLayoutManager.attachToRecycleView(recycleView)
        // Title and play taps lead to the same web view jump, and both do nothing when the item id
        // is null.
        recommendAdapter.setOnClickListener(object : LiveRecommendAdapter.OnClickListener {
            override fun onTitleClick(holder: View, bean: LiveRecommendBean, position: Int) {
                bean.id?.let {
                    JumpUtil.startWebViewActivity(requireContext(), bean.resourceTypeDic, it)
                }
            }

            override fun playItemClick(holder: View, bean: LiveRecommendBean, position: Int) {
                bean.id?.let {
                    JumpUtil.startWebViewActivity(requireContext(), bean.resourceTypeDic, it)
                }
            }
        })

        recommendAdapter.setItemClick { _, record ->
            record.id?.let {
                JumpUtil.startWebViewActivity(
                    requireContext(),
                    record.resourceTypeDic, it
                )
            }
        }

        // Only pull-to-refresh is used. Each pull reloads all sections and restarts the reminder
        // cycle.
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                //刷新数据
                refreshList()
                getRemindData()
            }
        })

        // The banner is visible only after position was reset to 0 for a non-empty list or checked
        // against totalSize. The click therefore reads a valid entry, then hides the banner while
        // any queued handler message stays pending.
        tipLay.setOnClickListener {
            val bean = liveRemindList[position]
            LiveDetailActivity.startLiveDetailActivity(requireActivity(), bean.logic_resource_id)
            tipLay.setGone()
        }

        //刷新数据
        refreshList()
    }

    /** 刷新数据 */
    private fun refreshList() {
        // Background tasks assign these locals and the bind callback reads them. A list still null
        // at that point is treated as empty below.
        var bannerList: List<LiveBannerBean>? = null
        var newLiveList: List<NewLiveBean>? = null
        var newLive2List: List<NewLiveBean>? = null
        var newStageList: List<LiveStageBeanItem>? = null
        var liveHotList: List<LiveHotBean>? = null
        var liveCalendarList: List<LiveCalendarBean>? = null
        var tagList: List<CategoryTagBean>? = null
        showProgress()
        // Each get() blocks until its task finishes, so the observable emits only after all seven
        // lists have been assigned. The order of the get() calls does not change the result.
        createObservable {
            val bannerData = createFutureTask {//轮播图
                bannerList = HomeLiveBiz.getLiveBannerList()
            }
            val newLiveData = createFutureTask {//最新数据
                newLiveList = HomeLiveBiz.getNewLiveData(1)
            }
            val newLive2Data = createFutureTask {//最新数据
                newLive2List = HomeLiveBiz.getNewLiveData(2, "recent")
            }
            val newStageData = createFutureTask {//最新数据
                newStageList = HomeLiveBiz.getLiveStageData()
            }
            val liveHotData = createFutureTask {//热门榜单
                liveHotList = HomeLiveBiz.getLiveHotData(null, "hot")
            }
            val liveCalendarData = createFutureTask {//直播日历
                liveCalendarList = HomeLiveBiz.getLiveCalendarData()
            }
            val tagData = createFutureTask {//分类列表
                tagList = HomeLiveBiz.categoryTagData()
            }

            bannerData.get()
            newLiveData.get()
            newLive2Data.get()
            liveHotData.get()
            liveCalendarData.get()
            newStageData.get()
            tagData.get()
            // The emitted value is not read; the callback uses the captured locals.
            true
        }.bind(this, {
            //轮播图
            bannerAdapter.dataList.clear()
            bannerList?.let { bannerAdapter.dataList.addAll(it) }
            bannerAdapter.notifyDataSetChanged()

            //最新直播
            beingAdapter.dataList.clear()
            newLiveList?.let { beingAdapter.dataList.addAll(it) }
            // The being section disappears when the fetch gives nothing.
            beingAdapter.show = beingAdapter.dataList.isNotEmpty()
            beingAdapter.notifyDataSetChanged()

            soonAdapter.list.clear()
            newLive2List?.let {
                // Only the first two upcoming lives are kept; if five come back, two rows are
                // shown.
                soonAdapter.list.addAll(it.take(2))
            }
            soonTitleAdapter.isVisible = soonAdapter.list.isNotEmpty()
            // If beingAdapter is empty and soonAdapter has one row, the header still shows.
            newLiveTitleAdapter.show = soonAdapter.list.isNotEmpty() || beingAdapter.dataList.isNotEmpty()
            soonAdapter.notifyDataSetChanged()

            stageListAdapter.datas.clear()
            newStageList?.let { stageListAdapter.datas.addAll(it) }
            stageListAdapter.show = stageListAdapter.datas.isNotEmpty()
            stageListAdapter.notifyDataSetChanged()

            //热门榜单
            hotLivingAdapt.list.clear()
            // Keeps the top three entries; the footer is shown only when at least one remains.
            liveHotList?.let { hotLivingAdapt.list.addAll(it.take(3)) }
            hotLivingAdapt.notifyDataSetChanged()
            if (hotLivingAdapt.list.isEmpty()) {
                hotAllAdapter.show = false
            } else {
                hotAllAdapter.show = true
            }

            //直播日历
            liveCalendarAdapt.list.clear()
            // Same rule as the hot list: at most three rows, and the footer hides when the list is
            // empty.
            liveCalendarList?.let { liveCalendarAdapt.list.addAll(it.take(3)) }
            liveCalendarAdapt.notifyDataSetChanged()
            if (liveCalendarAdapt.list.isEmpty()) {
                calendarAllAdapter.show = false
            } else {
                calendarAllAdapter.show = true
            }

            //tag
            tagAdapter.mList.clear()
            tagList?.let {
                tagAdapter.mList.addAll(it)
                // The first tag is selected automatically and its recommendations load
                // asynchronously. If the tag list is null or empty, the recommendation rows keep
                // their earlier content.
                if (it.isNotEmpty()) recommendData(tagAdapter.mList[0])
            }
            tagAdapter.notifyDataSetChanged()
            tagAdapter.show = tagAdapter.mList.isNotEmpty()

            // Each adapter has been notified above; the manager is notified as well so the
            // combined layout is rebuilt.
            typeLayoutManager.notifyDataSetChanged()

            smartRefreshLayout.finishRefresh()
            smartRefreshLayout.finishLoadMore()
            dismissProgress()
        })
    }

    // Posted to recycleView so the lookup runs after the new portrait layout is laid out. The
    // holder must implement LayoutContainer with a non-null containerView, or the cast or !!
    // throws.
    override fun onConfigurationChanged(newConfig: Configuration) {//把视频容器从横屏还原到竖屏(新布局)
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            recycleView.post {
                val holder = recommendAdapter.currentHolder
                if (holder != null) {
                    ListPlayer.get().setReceiverConfigState(activity, 2)
                    ListPlayer.get().attachContainer(
                        (holder as LayoutContainer).containerView!!.findViewById<FrameLayout>(R.id.layoutContainer), false
                    )
                } else {
                    PLog.e("VideoListFragment", "portrait itemHolder null")
                }
            }
        }
    }

    // Going invisible resets the recommendation adapter; the hasInit check keeps this from
    // touching it before onViewCreated.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (hasInit && !userVisibleHint) {
            recommendAdapter.reset()
        }
    }

    // Reminders are fetched again on every resume; getRemindData clears the previous cycle first.
    override fun onResume() {
        super.onResume()
        getRemindData()
    }

    override fun onPause() {
        super.onPause()
        // 6: playback complete
        if (ListPlayer.get().state == 6) {
            return
        }
        ListPlayer.get().pause()
    }

    override fun onStop() {
        super.onStop()
        ListPlayer.get().stop()
    }

    // The player is stopped in onStop but released only here, when the fragment itself is
    // destroyed.
    override fun onDestroy() {
        super.onDestroy()
        ListPlayer.get().destroy()
    }

    override fun onDestroyView() {
        // Queued reminder messages touch tipLay and tipTxv, so they are dropped with the view;
        // onResume restarts the cycle through getRemindData.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    // Becoming visible refetches reminders. The recommendation adapter is reset on both hide and
    // show.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            getRemindData()
        }
        recommendAdapter.reset()
    }

    // On success, a null returnData leaves an empty list with hasDatas true. On failure, one blank
    // LiveRecommendBean is inserted with hasDatas false, so the section still has one row.
    private fun recommendData(bean: CategoryTagBean) {
        createObservable {
            HomeLiveBiz.getLiveRecommendData(bean.ids, 1)
        }.bind(this, {
            recommendAdapter.list.clear()
            recommendAdapter.setHasDatas(true)
            it.returnData?.let {
                recommendAdapter.list.addAll(it)
            }
            recommendAdapter.notifyDataSetChanged()
            dismissProgress()
        }, {
            recommendAdapter.list.clear()
            recommendAdapter.list.add(LiveRecommendBean())
            recommendAdapter.setHasDatas(false)
            recommendAdapter.notifyDataSetChanged()
            dismissProgress()
        })
    }

    // Shared with RemindHandler, which reads it through its weak reference between messages.
    private var liveRemindList = arrayListOf<LiveRemindBean>()
    // The list size at the start of a cycle; RemindHandler stops once position reaches it.
    private var totalSize = 0
    private var position = 0
    // Message 0 hides the banner and advances position; message 1 shows the entry at position.
    private var handler: Handler = RemindHandler(this)

    // Wraps one blocking fetch in an observable so the list is rebuilt in the bind callback.
    private fun getRemindData() {
        var remindBean: LiveRemindListBean? = null
        createObservable {
            createFutureTask {
                remindBean = HomeLiveBiz.getLiveRemindData()
            }.get()
        }.bind(this, {
            // drop a reminder cycle that is still running before the list is rebuilt
            handler.removeCallbacksAndMessages(null)
            // Hidden first, so a null or empty new list leaves no stale banner.
            tipLay.setGone()
            liveRemindList.clear()
            // A null returnData leaves the list empty, the banner hidden and position unchanged.
            remindBean?.returnData?.let {
                position = 0
                if (it.isEmpty()) {
                    tipLay.setGone()
                } else {
                    for (bean in it) {
                        // Only entries with reserveStatus 1 are kept; from four entries with two
                        // such, totalSize becomes 2.
                        if (bean.reserveStatus == 1) {
                            liveRemindList.add(bean)
                        }
                    }
                    //开始提示
                    if (liveRemindList.isNotEmpty()) {
                        tipLay.setVisible()
                        totalSize = liveRemindList.size
                        val bean = liveRemindList[position]
                        tipTxv.text = "即将直播|${bean.title}"
                        // The reminder id is reported each time an entry is shown, here and in
                        // RemindHandler.
                        bottomRemindStatus(bean.logic_resource_id)
                        // Example with totalSize 2: at 0 s entry 0 shows, at 5 s it hides and
                        // position becomes 1, at 10 s entry 1 shows, at 15 s it hides, position
                        // becomes 2 and no further message is sent.
                        handler.sendEmptyMessageDelayed(0, 5000)
                    }
                }
            }
        })
    }

    // The call is fire-and-forget: both result callbacks are empty, so a failure is ignored.
    private fun bottomRemindStatus(liveId: String) {
        createObservable { HomeLiveBiz.bottomRemindStatus(liveId) }
            .bind(this, {

            }, {

            })
    }

    // Holds the fragment weakly so queued messages do not keep it reachable. Once the fragment is
    // collected, messages do nothing.
    private class RemindHandler(fragment: HomeLiveFragment) : Handler() {
        private val mContext: WeakReference<HomeLiveFragment> = WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val fragment = mContext.get()
            when (msg.what) {
                0 -> {
                    fragment?.let {
                        it.tipLay.setGone()
                        it.position += 1
                        // With totalSize 3, hiding entry 2 sets position to 3, and 3 < 3 fails, so
                        // the cycle ends.
                        if (it.position < it.totalSize) {
                            it.handler.sendEmptyMessageDelayed(1, 5000)
                        }
                    }
                }
                1 -> {
                    fragment?.let {
                        it.tipLay.setVisible()
                        // position was checked against totalSize before this message was queued,
                        // and getRemindData removes queued messages before it rebuilds the list.
                        val bean = it.liveRemindList[it.position]
                        it.tipTxv.text = "即将直播|${bean.title}"
                        it.bottomRemindStatus(bean.logic_resource_id)
                        it.handler.sendEmptyMessageDelayed(0, 5000)
                    }
                }
            }
        }
    }
}
