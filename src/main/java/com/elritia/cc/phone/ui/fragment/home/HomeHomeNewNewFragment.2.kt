package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.util.Log
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.welberel.library_base.util.createObservable
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.HdjjListBean
import com.elritia.cc.phone.bean.home.live.HomeLiveSingleListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Home fragment that switches the top area between a single-live layout (cc_live_bg shown,
 * cc_item_one hidden) and the regular layout (cc_item_one shown, live views hidden), based on
 * Real.fetchSingleLive().
 */
class HomeHomeNewNewFragment : BaseStatisticFragment() {

    //判断是否有单个直播
    //YES 更新ui
    //NO 恢复之前状态
    private fun singleData() {
        Log.e("HomeHomeNewNewFragment", "执行了单个直播")
        // Kept outside the observable so the background block can hand its result to the success
        // callback.
        var liveSingleListBean: HomeLiveSingleListBean? = null
        //判断是否有单个直播
        createObservable {
            liveSingleListBean = Real.fetchSingleLive()
        }.bind(this, {
            if (liveSingleListBean == null) {
                // The reset runs only when a live was shown before (liveBeforeUrl non-empty).
                // Clearing it here makes later empty results skip the reset.
                if (liveBeforeUrl.let { TextUtils.isEmpty(it) }.not()) {
                    liveBeforeUrl = ""
                    liveKb = false
                    // requireView() throws if the fragment has no view when this callback runs.
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                }
            } else {
                val returnData = liveSingleListBean?.returnData
                if (returnData == null) {
                    // liveKb is cleared even when nothing was shown. In the null-bean branch
                    // above, it changes only together with the reset.
                    liveKb = false
                    if (liveBeforeUrl.let { TextUtils.isEmpty(it) }.not()) {
                        liveBeforeUrl = ""
                        //直播
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()

                        //其他内容
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                    }
                } else {
                    liveKb = true
                    //有新的直播，刷新直播UI
                    var isNeedHide = false
                    // Only the first entry's id is compared, so returnData must hold at least one
                    // item. A live whose id equals liveBeforeUrl leaves the current UI untouched.
                    if (liveBeforeUrl != returnData[0].id) {
                        isNeedHide = true
                    }
                    if (isNeedHide) {
                        //直播
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setVisible()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setGone()
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                        requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()

                        //其他内容
                        requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                        // Reached only when the first id differs from liveBeforeUrl.
                        initSingleLive(returnData)
                    }
                }

            }
            // On success the refresh header stays for 2000 ms before closing. The error path below
            // closes it at once.
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }


    /**
     * Unlike singleData(), this applies the live or regular layout without checking liveBeforeUrl,
     * so every refresh re-runs initSingleLive when a live exists.
     */
    private fun refreshHdjjData() {
        var datalist: HdjjListBean? = null
        createObservable {
            datalist = Real.fetchHdjjBean()
        }.bind(
            this, {
                // A null bean or null returnData leaves the Hdjj icons unchanged, but the refresh
                // header is still finished.
                if (datalist != null) {
                    val returnData = datalist?.returnData
                    if (returnData != null) {
                        initHdjjIcon(returnData)
                    }
                }
                requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh(
                    2000
                )
            }, {
                requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh()

            })
        // This second request runs independently of the Hdjj one. Both requests call finishRefresh
        // on the same refreshLayout, in success and error alike.
        var liveSingleListBean: HomeLiveSingleListBean? = null
        createObservable {
            liveSingleListBean = Real.fetchSingleLive()
        }.bind(this, {
            // A null bean means no live, so the regular layout is restored: cc_item_one and the
            // small two/three items are shown, and the live views are hidden.
            if (liveSingleListBean == null) {
                liveKb = false
                requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
            } else {
                val returnData = liveSingleListBean?.returnData
                if (returnData == null) {
                    liveKb = false
                    //直播
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()

                    //其他内容
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()
                } else {
                    liveKb = true
                    //有新的直播，刷新直播UI
                    //直播
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_bg)?.setVisible()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_live_small)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_one)?.setGone()
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_two)?.setGone()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_three)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_two)?.setVisible()
                    requireView().findViewById<LinearLayout?>(R.id.cc_item_small_one)?.setGone()

                    //其他内容
                    requireView().findViewById<ConstraintLayout?>(R.id.cc_item_three)?.setGone()
                    initSingleLive(returnData)
                }

            }
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)?.finishRefresh(2000)
        }, {
            requireView().findViewById<SmartRefreshLayout?>(R.id.refreshLayout)
                ?.finishRefresh()
        })
    }


}
