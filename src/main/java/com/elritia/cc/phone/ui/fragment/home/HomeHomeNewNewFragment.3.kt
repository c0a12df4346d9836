package com.elritia.cc.phone.ui.fragment.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.RdzxNewListBean
import com.elritia.cc.phone.ui.widget.home.HomeDfyPageView
import com.elritia.cc.phone.ui.widget.home.HomeNewNewsView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner

/**
 * Home page built from independently loaded sections, each hiding or showing its own view from its
 * own response.
 */
class HomeHomeNewNewFragment : BaseStatisticFragment() {

    // Starts the loads for the home page sections and updates each view when its data arrives.
    private fun refreshData() {
        initaddMoreList()
        var bannerData: BannerNewListBean? = null
        // The response is handed to the callback through this captured local rather than as the
        // observable's value. The !! makes a null response throw inside the block instead of
        // leaving bannerData null. Every section's success calls finishRefresh(2000) and every
        // failure calls finishRefresh(), so any one of them can end the refresh indicator; none
        // waits for the others.
        createObservable { bannerData = RetrofitManager.instance.homeNewService.homenewnewbanner("11")!! }
            .bind(this, onSuccessWithNull = {
                if (bannerData == null) {
                    // requireView() throws IllegalStateException if the fragment's view is gone by
                    // the time this callback runs.
                    requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                        ?.setGone()
                } else {
                    // apply makes returnData the receiver, so this below is the list, not the
                    // fragment. Only null hides the view; an empty list still counts as present
                    // and the view is shown.
                    bannerData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                                ?.setGone()
                        } else {
                            requireView().findViewById<Banner<*, *>>(R.id.banner_view_pager)
                                ?.setVisible()
                            initNewBanner(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var iconData: BannerNewListBean? = null
        createObservable { iconData = RetrofitManager.instance.homeNewService.homenewneticon("12")!! }
            .bind(this, onSuccessWithNull = {
                if (iconData == null) {
                    requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                        ?.setGone()
                } else {
                    iconData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.one_recyclerView)
                                ?.setVisible()
                            initIcon(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var bxdwtData: BannerNewListBean? = null
        createObservable { bxdwtData = RetrofitManager.instance.homeNewService.homenewbxdwt("13")!! }
            .bind(this, onSuccessWithNull = {
                if (bxdwtData == null) {
                    requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                        ?.setGone()
                } else {
                    bxdwtData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.two_recyclerView)
                                ?.setVisible()
                            initBxdwt(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sfData: BannerNewListBean? = null
        // Unlike the other sections, this success path never calls finishRefresh, so the refresh
        // indicator relies on the other sections or on this section's error path.
        createObservable { sfData = RetrofitManager.instance.homeNewService.homenewsf("14")!! }
            .bind(this, onSuccessWithNull = {
                val size = sfData?.returnData?.size ?: 0
                when {
                    // More than eight items: both totals show the full count but only the first
                    // eight are listed. For example, 12 items gives "12", "12" and eight entries.
                    size > 8 -> {
                        requireView().findViewById<TextView>(R.id.index_total)?.text =
                            "${sfData?.returnData?.size}"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text =
                            "${sfData?.returnData?.size}"
                        // The !! holds here because size > 8 is only reachable when returnData is
                        // non-null.
                        initSfList(sfData?.returnData!!.take(8))
                    }
                    // One to eight items are listed in full.
                    size > 0 -> {
                        requireView().findViewById<TextView>(R.id.index_total)?.text =
                            "${sfData?.returnData?.size}"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text =
                            "${sfData?.returnData?.size}"
                        initSfList(sfData?.returnData!!)
                    }
                    else -> {
                        // Reached for an empty list and for a null body or returnData alike.
                        // index_index is reset only in this branch.
                        requireView().findViewById<TextView>(R.id.index_total)?.text = "0"
                        requireView().findViewById<TextView>(R.id.btn_total)?.text = "0"
                        requireView().findViewById<TextView>(R.id.index_index)?.text = "0"
                    }
                }
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var dfzcData: BannerNewListBean? = null
        createObservable { dfzcData = RetrofitManager.instance.homeNewService.homenewdfzc("15")!! }
            .bind(this, onSuccessWithNull = {
                if (dfzcData == null) {
                    requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                        ?.setGone()
                } else {
                    dfzcData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                                ?.setGone()
                        } else {
                            requireView().findViewById<RecyclerView>(R.id.four_recyclerView)
                                ?.setVisible()
                            initDfzc(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var rdzxData: RdzxNewListBean? = null
        createObservable { rdzxData = RetrofitManager.instance.homeNewService.homenewrdzx("16")!! }
            .bind(this, onSuccessWithNull = {
                if (rdzxData == null) {
                    requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                        ?.setGone()
                } else {
                    // Only null hides the news view; an empty list shows it with no entries.
                    if (rdzxData?.returnData == null) {
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setGone()
                    } else {
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setVisible()
                        // At most five items are passed. take(5) on a shorter list passes all of
                        // it.
                        requireView().findViewById<HomeNewNewsView>(R.id.newnewsPageView)
                            ?.setList(rdzxData?.returnData?.take(5))
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var dfyzqData: BannerNewListBean? = null
        createObservable { dfyzqData = RetrofitManager.instance.homeNewService.homenewdfy("17")!! }
            .bind(this, onSuccessWithNull = {
                dfyzqData?.returnData.apply {
                    // A null list leaves this view untouched rather than hiding it, so after a
                    // refresh it keeps what it showed before.
                    if (this != null) {
                        requireView().findViewById<HomeDfyPageView>(R.id.show_dfy_address)
                            ?.setList(this)
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sFBxdwtData: BannerNewListBean? = null
        createObservable { sFBxdwtData = RetrofitManager.instance.homeNewService.homenewfzzz("19")!! }
            .bind(this, onSuccessWithNull = {
                if (sFBxdwtData == null) {
                    requireView().findViewById<TextView>(R.id.show_bxdwt)?.setGone()
                } else {
                    sFBxdwtData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_bxdwt)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_bxdwt)?.setVisible()
                            initSfBxdwt(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sFHzzqData: BannerNewListBean? = null
        createObservable { sFHzzqData = RetrofitManager.instance.homeNewService.homenewhzzz("20")!! }
            .bind(this, onSuccessWithNull = {
                if (sFHzzqData == null) {
                    requireView().findViewById<TextView>(R.id.show_hzzq)?.setGone()
                } else {
                    sFHzzqData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_hzzq)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_hzzq)?.setVisible()
                            initSfHzzq(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })

        var sDfzcData: BannerNewListBean? = null
        // The argument "18" is requested after "19" and "20". Each call is independent, so the
        // order the requests are issued does not fix the order the results arrive or the views
        // update.
        createObservable { sDfzcData = RetrofitManager.instance.homeNewService.homenewfzdfz("18")!! }
            .bind(this, onSuccessWithNull = {
                if (sDfzcData == null) {
                    requireView().findViewById<TextView>(R.id.show_dfzc)?.setGone()
                } else {
                    sDfzcData?.returnData.apply {
                        if (this == null) {
                            requireView().findViewById<TextView>(R.id.show_dfzc)?.setGone()
                        } else {
                            requireView().findViewById<TextView>(R.id.show_dfzc)?.setVisible()
                            initSfDfzc(this)
                        }
                    }
                }
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh(2000)
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
            })
    }

}
