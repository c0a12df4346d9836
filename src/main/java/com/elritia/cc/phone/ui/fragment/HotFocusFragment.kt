/*
 * Shows one vertically scrolling page built from several section adapters, chained in a
 * DelegateAdapter over a VirtualLayoutManager: a banner, a titled venue section, a type grid and a
 * short ranking list with an "all" button. loadData fetches the banner, venue page and ranking
 * page in one background block, then refills the lists the adapters share and shows or hides
 * section titles depending on whether data came back. Click handlers open web pages or venue
 * details. The follow buttons call HomeBiz.venueFollow and, on success, change the item's follow
 * flag and count in place. A venue click stores a reload closure that onStart runs once and then
 * clears.
 */
package com.elritia.cc.phone.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.extend.LayoutManagerCanScrollListener
import com.welberel.library_base.InfoBiz
import com.welberel.library_base.util.createFutureTask
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.HomePageBean
import com.elritia.cc.phone.bean.HomeVenuePageBean
import com.elritia.cc.phone.bean.Home_HomeBean
import com.elritia.cc.phone.bean.Home_VenuePageItemBean
import com.elritia.cc.phone.biz.HomeBiz
import com.elritia.cc.phone.biz.HomeHotBiz
import com.elritia.cc.phone.network.HttpUrls
import com.elritia.cc.phone.ui.activity.OneKeyLoginActivity
import com.elritia.cc.phone.ui.activity.WebViewActivity
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHotTitle
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHot_Banner
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHot_BtnAllTag
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHot_FocusItem
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHot_Types
import com.elritia.cc.phone.ui.adapter.fragment_hot.AdaptHot_Venue
import com.elritia.cc.phone.util.CommonUtils
import com.elritia.cc.phone.util.JumpUtil

class HotFocusFragment : BaseStatisticFragment() {

    /**
     * Created with each view in onViewCreated, because requireActivity fails until the fragment
     * is attached.
     */
    private lateinit var virtualLayoutManager: VirtualLayoutManager

    /**
     * Built in onViewCreated together with virtualLayoutManager; the section adapters are added to
     * it once per view.
     */
    private lateinit var delegateAdapter: DelegateAdapter

    /**
     * Each backing list is held by reference by its adapter, so content changes by clearing and
     * refilling the list and then notifying that adapter.
     */
    private val bannerList = arrayListOf<Home_HomeBean>()
    private val bannerAdapter by lazy {
        AdaptHot_Banner(bannerList)
    }

    private val venueList = arrayListOf<Home_VenuePageItemBean>()
    private val venueAdapter by lazy {
        AdaptHot_Venue(venueList)
    }

    private val typeList = arrayListOf<String>()
    private val typeAdapter by lazy {
        AdaptHot_Types(typeList)
    }

    private val focusList = arrayListOf<Home_VenuePageItemBean>()
    private val rankAdapter by lazy {
        AdaptHot_FocusItem(focusList)
    }

    /**
     * loadData sets titleVisibility from whether venueList is non-empty, so this header only shows
     * when there are venues.
     */
    private val newLineTitleAdapter = AdaptHotTitle("最新上线") {
        WebViewActivity.startWebViewActivity(
            requireContext(),
            HttpUrls.getH5Page("web2.1/venues-archive-hot.html?venueState=top"),
            "活动预告",
            isAddTitle = true,
        )
    }

    /**
     * hideMore hides the header's "more" control; its visibility follows focusList in loadData.
     */
    private val hotRankTitleAdapter = AdaptHotTitle("热门榜单", hideMore = true)

    /**
     * Its show flag follows focusList in loadData, so the button only appears under a non-empty
     * ranking.
     */
    private val hotRankBtnAdapter = AdaptHot_BtnAllTag {
        WebViewActivity.startWebViewActivity(
            requireContext(),
            HttpUrls.getH5Page("web2.1/venues-archive-hot.html?venueState=top"),
            "全部列表",
            isAddTitle = true,
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_focus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        virtualLayoutManager = VirtualLayoutManager(requireActivity())
        delegateAdapter = DelegateAdapter(virtualLayoutManager, true)

        setPageName("web2.1/follow.html")
        setPageTitle("关注")

        // Only pull-to-refresh is enabled, and it reruns the full loadData.
        view.findViewById<RefreshRecyclerView>(R.id.refresh_rv_hot).setEnableLoadMore(false)
        view.findViewById<RefreshRecyclerView>(R.id.refresh_rv_hot).setOnRefreshListener {
            loadData()
        }

        // Reports horizontal scrolling as unavailable and vertical scrolling as available.
        virtualLayoutManager.setLayoutManagerCanScrollListener(
            object : LayoutManagerCanScrollListener {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return true
                }
            })

        // onViewCreated can run again for a new view while the fragment and this list survive, so
        // clearing first keeps the labels from being added twice.
        typeList.clear()
        typeList.addAll(
            arrayListOf(
                "文化馆", "图书馆", "博物馆", "美术馆", "城市书吧", "旅游景区", "游客中心"
            )
        )

        // The tapped position chooses the venueType query value; any index without a mapping
        // returns without navigating. For example, tapping position 0 opens the list page with
        // venueType=VENUE_TYPE_DIC_4, titled with the first label via record.toString().
        typeAdapter.setItemClick { i, record ->
            val type = when (i) {
                0 -> "VENUE_TYPE_DIC_4"

                1 -> "VENUE_TYPE_DIC_2"

                2 -> "VENUE_TYPE_DIC_1"

                3 -> "VENUE_TYPE_DIC_3"

                4 -> "VENUE_TYPE_DIC_8"

                5 -> "VENUE_TYPE_DIC_7"

                6 -> "VENUE_TYPE_DIC_9"

                7 -> "VENUE_TYPE_DIC_10"

                else -> return@setItemClick

            }
            WebViewActivity.startWebViewActivity(
                requireContext(),
                HttpUrls.getH5Page("web2.1/venues-archive-list.html", hashMapOf("venueType" to type)),
                record.toString(),
            )
        }

        // If resType or logicSourceId is null, the click returns and no jump happens.
        bannerAdapter.setItemClick { i, record ->
            val bean = record as Home_HomeBean
            CommonUtils.jumpPage(
                requireContext(),
                bean.resType ?: return@setItemClick,
                bean.logicSourceId ?: return@setItemClick
            )
        }

        venueAdapter.setItemClick { i, record ->
            JumpUtil.startVenueDetail(requireContext(), (record as Home_VenuePageItemBean).id.toString())

            // Refresh the venue list once the user comes back from the detail page
            reload = {
                showProgress()
                createObservable {
                    // Only the first venue page is requested, and it replaces venueList; the
                    // banner and ranking sections are left as they were.
                    HomeHotBiz.getHotVenuePage(1)
                }.bind(this, {
                    venueList.clear()
                    venueList.addAll(it.returnData ?: arrayListOf())
                    venueAdapter.notifyDataSetChanged()
                    dismissProgress()
                }, {
                    dismissProgress()
                })
            }
        }

        venueAdapter.setFocusClick { record, i ->
            if (!InfoBiz.isLogin) {
                startActivity(Intent(requireContext(), OneKeyLoginActivity::class.java))
                showToast("请先登录！")
                return@setFocusClick
            }

            createObservable {
                // follow is the current state, and the request asks for the opposite. Example:
                // isGuanZhu "1" with count "10" sends an unfollow; on success the count becomes
                // "9" and the flag "0". On failure the record is unchanged.
                val follow = record.isGuanZhu == "1"
                // A null id or a null response makes !! throw inside the background block.
                val result = HomeBiz.venueFollow(record.id!!, !follow)!!
                if (result.success()) {
                    if (follow) {
                        // totalFollowCount must parse as an Int; a null value throws at !!, and a
                        // non-numeric one throws at toInt.
                        record.totalFollowCount =
                            (record.totalFollowCount?.toInt()!! - 1).toString()
                    } else {
                        record.totalFollowCount =
                            (record.totalFollowCount?.toInt()!! + 1).toString()
                    }
                    record.isGuanZhu = if (follow) {
                        "0"
                    } else {
                        "1"
                    }
                }

                result
            }.bind {
                // The record was changed in place in venueList, so a redraw shows the new flag and
                // count.
                venueAdapter.notifyInnerList()
            }
        }

        rankAdapter.setItemClick { i, record ->
            record.accessNum += 1
            rankAdapter.notifyItemChanged(i)

            JumpUtil.startVenueDetail(requireContext(), record.id.toString())
        }

        rankAdapter.setFocusClick { record, i ->
            if (!InfoBiz.isLogin) {
                startActivity(Intent(requireContext(), OneKeyLoginActivity::class.java))
                showToast("请先登录！")
                return@setFocusClick
            }

            // Same follow toggle as the venue section, but only row i of the ranking is redrawn
            // afterwards.
            createObservable {
                val follow = record.isGuanZhu == "1"
                val result = HomeBiz.venueFollow(record.id!!, !follow)!!
                if (result.success()) {
                    record.isGuanZhu = if (follow) {
                        "0"
                    } else {
                        "1"
                    }

                    if (follow) {
                        record.totalFollowCount =
                            (record.totalFollowCount?.toInt()!! - 1).toString()
                    } else {
                        record.totalFollowCount =
                            (record.totalFollowCount?.toInt()!! + 1).toString()
                    }
                }
                result
            }.bind {
                rankAdapter.notifyItemChanged(i)
            }
        }

        view.findViewById<RefreshRecyclerView>(R.id.refresh_rv_hot).recyclerView?.apply {
            // Zero durations and no change animations let notifyItemChanged after a follow toggle
            // redraw the row in place without a cross-fade.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            layoutManager = virtualLayoutManager
            // Each view gets its own fresh pool, so views are not shared with other RecyclerViews.
            setRecycledViewPool(RecyclerView.RecycledViewPool())

            // The order added here is the order the sections appear on screen.
            delegateAdapter.addAdapters(mutableListOf<DelegateAdapter.Adapter<*>>().apply {
                add(bannerAdapter)
                add(newLineTitleAdapter)
                add(venueAdapter)
                // This header is not kept in a field, so loadData never changes its visibility.
                add(AdaptHotTitle("热门分类") {
                    WebViewActivity.startWebViewActivity(
                        requireContext(),
                        HttpUrls.getH5Page("web2.1/venues-archive-hot.html?venueState=top"),
                        "活动预告",
                        isAddTitle = true,
                    )
                })
                add(typeAdapter)
                add(hotRankTitleAdapter)
                add(rankAdapter)
                add(hotRankBtnAdapter)
            })

            adapter = delegateAdapter
        }

        loadData()
    }

    fun loadData() {
        // These locals are written inside the background block and read in the success callback.
        var bannerData: HomePageBean? = null
        var hotVenueData: HomeVenuePageBean? = null
        var topList: HomeVenuePageBean? = null
        showProgress()
        createObservable {
            // Start the three requests together, then wait for each result
            val task1 = createFutureTask { HomeHotBiz.getHotBannerList() }
            val task2 = createFutureTask { HomeHotBiz.getHotVenuePage(1) }
            val task3 = createFutureTask { HomeHotBiz.getHotListPage(1) }
            // Each get waits for its request, so the block finishes only after all three are done,
            // taking about as long as the slowest request.
            bannerData = task1.get()
            hotVenueData = task2.get()
            topList = task3.get()
        }.bind(this, {
            bannerList.clear()
            bannerList.addAll(bannerData?.returnData ?: arrayListOf())
            bannerAdapter.notifyDataSetChanged()

            venueList.clear()
            venueList.addAll(hotVenueData?.returnData ?: arrayListOf())
            newLineTitleAdapter.titleVisibility = venueList.isNotEmpty()
            venueAdapter.notifyDataSetChanged()

            focusList.clear()
            // Only the first four ranking entries are kept; for example, ten returned items give
            // four rows. An empty result hides both the title and the button.
            focusList.addAll(topList?.returnData?.take(4) ?: arrayListOf())
            hotRankTitleAdapter.titleVisibility = focusList.isNotEmpty()
            hotRankBtnAdapter.show = focusList.isNotEmpty()
            rankAdapter.notifyDataSetChanged()

            dismissProgress()

            // view can be null if the view was destroyed before the response arrived, so the safe
            // calls skip stopping the indicator in that case.
            view?.findViewById<RefreshRecyclerView>(R.id.refresh_rv_hot)?.finishRefresh()
        }, {
            // On failure the lists keep their previous contents; the toast is shown, the progress
            // dialog is dismissed and the refresh indicator is stopped.
            showToast("请求失败！")
            dismissProgress()
            view?.findViewById<RefreshRecyclerView>(R.id.refresh_rv_hot)?.finishRefresh()
        })
    }

    /**
     * Set by a venue item click and kept until the next onStart.
     */
    private var reload: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        // The closure is read into a local, run, and then cleared, so each stored reload runs
        // exactly once.
        val reload1 = reload
        if (reload1 != null) {
            reload1()
            reload = null
        }
    }
}
