package com.elritia.cc.phone.ui.fragment.home

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welberel.library_base.util.setGone
import com.welberel.library_base.util.setVisible
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.ui.adapter.home.banner.ImageNetAdapter
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    var mViewModel: MainViewModel? = null

    private fun initNewBanner(list: List<BannerNewBean>) {
        requireView().findViewById<Banner<BannerNewBean, ImageNetAdapter>>(R.id.banner_view_pager)
            .setAdapter(ImageNetAdapter(list))
            .addBannerLifecycleObserver(this)//添加生命周期观察者
            .setIndicator(RectangleIndicator(context))
            .setIndicatorWidth(10, 30)
            .setLoopTime(6 * 1000)
            .setIndicatorSelectedColor(Color.parseColor("#80202020"))
            .setIndicatorNormalColor(Color.parseColor("#80202020"))
            .setOnBannerListener(object : OnBannerListener<BannerNewBean> {


                override fun OnBannerClick(record: BannerNewBean, position: Int) {
                    val resType = record.resType
                    // The publish URL takes priority. The logic source id is only checked when
                    // that URL is empty, and with neither set the click does nothing.
                    if (!TextUtils.isEmpty(record.publishAppUrl)) {
                        JumpUtil.srartResTypeEmptyDetail(
                            requireContext(),
                            record.publishAppUrl
                        )
                    } else {
                        if (record.logicSourceId != null) {
                            JumpUtil.startWebViewActivity(
                                requireContext(),
                                resType,
                                record.logicSourceId!!,
                                record.detailId,
                                record.categoryId,
                                record.topicAppUrl
                            )
                        }
                    }
                }
            })
    }


    /**
     * 获取正常的视图宽度
     */
    private fun getNormalWidth() = resources.getDimensionPixelOffset(R.dimen.dp_4)

    /**
     * Expects a non-empty list, because only the first entry is read. It follows the same jump
     * rule as the banner: publish URL first, then logic source id, otherwise nothing.
     */
    private fun initSfDfzc(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_dfzc)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    /**
     * Same single-entry jump rule as initSfDfzc, bound to the show_hzzq view.
     */
    private fun initSfHzzq(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_hzzq)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    /**
     * Same single-entry jump rule as initSfDfzc, bound to the show_bxdwt view.
     */
    private fun initSfBxdwt(list: List<BannerNewBean>) {
        val mImage = requireView().findViewById<TextView>(R.id.show_bxdwt)
        mImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val resType = list!![0]?.resType
                if (!TextUtils.isEmpty(list!![0]?.publishAppUrl)) {
                    JumpUtil.srartResTypeEmptyDetail(
                        requireContext(),
                        list!![0]?.publishAppUrl
                    )
                } else {
                    if (list!![0]?.logicSourceId != null) {
                        JumpUtil.startWebViewActivity(
                            requireContext(),
                            resType,
                            list!![0].logicSourceId!!,
                            list!![0].detailId,
                            list!![0]?.categoryId,
                            list!![0].topicAppUrl
                        )
                    }
                }
            }
        })
    }

    /**
     * Page index sent to getJcjjList as a string.
     */
    private var currentPage: Int = 0

    /**
     * The list, bottom bar and footer text are only updated when the response succeeds and carries
     * data. A failed response leaves the views and the refresh state unchanged.
     */
    private fun initaddMoreList() {
        mViewModel?.getJcjjList(currentPage.toString()) {
            if (it.isSuccess()) {
                dismissProgress()
                // 检测数据是否为列表时候是否为空
                if (it.data != null) {
                    if (it.data?.returnData == null) {
                        requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            ?.setGone()
                    } else {
                        if (it.data!!.returnData == null) {
                            requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                                .setGone()
                        } else {
                            initData(it.data!!.returnData!!)
                            requireView().findViewById<LinearLayout>(R.id.show_ll_bottom)
                                .setVisible()
                            // More pages remain while the total row count exceeds the rows covered
                            // so far. For example, totalRow 25 with pageNumber 2 and pageSize 10
                            // gives 25 > 20, so "加载更多". A null totalRow, pageNumber or pageSize
                            // throws here.
                            if (it.data!!.totalRow!! > ((it.data!!.pageNumber!!.toInt()) * it.data!!.pageSize!!.toInt())) {
                                // 如果有下次分页
                                requireView().findViewById<TextView>(R.id.buttom_more).text = "加载更多"
                            } else {
                                requireView().findViewById<TextView>(R.id.buttom_more).text =
                                    "你已经看到我的底线了"
                            }
                            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                                ?.setVisible()
                        }

                    }
                }
                // Ends the pull-to-refresh animation after a 2000 ms delay. This runs on every
                // successful response, even when data is null.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                    ?.finishRefresh(2000)
            }
        }
    }

    // 活动部分
    private fun initHdjjIcon(list: List<HdjjDetail>) {
        initNewHdjjNewView(list)
    }

}
