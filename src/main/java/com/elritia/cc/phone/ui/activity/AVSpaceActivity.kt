/*
 * Shows a tabbed media space screen. loadData asks the view model for the tab list, then builds
 * the pager pages: a fixed "热门推荐" list page, a web page, and one list page per returned tab. It
 * binds these pages to a sliding tab strip. The web page is kept in a field so onKeyDown can pass
 * the back key to it while it is the selected page.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.SlidingTabLayout
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.AVSpaceTab
import com.elritia.cc.phone.ui.fragment.AVSpaceListFragment
import com.elritia.cc.phone.ui.fragment.AVSpaceWebFragment
import com.elritia.cc.phone.viewmodel.AVSpaceVM

/**
 *
 * @description:空间界面
 */
class AVSpaceActivity : BaseStatisticLazyActivity<AVSpaceVM>() {

    /**
     * Set only when the tab list loads successfully, so it is null until then. onKeyDown checks
     * for null before delegating back presses to it.
     */
    private var webFragment: AVSpaceWebFragment? = null

    override fun initView(
        intent: Intent,
        savedInstanceState: Bundle?
    ) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_av_space
    }

    override fun loadData() {
        // If the view model is null, nothing loads and no progress dialog appears.
        viewModel?.let {

            showProgress("加载中...")
            // The progress dialog is dismissed first, so it closes on success, on a server-side
            // error and on a failed request alike.
            it.getAVSpaceTabList {
                dismissProgress()
                // There are two failure levels: a failed request toasts it.msg, and a reply whose
                // returnCode is not 1 toasts returnMsg.
                if (it.isSuccess()) {
                    it.data?.apply {
                        if (returnCode == 1) {

                            // Pages and titles are filled in step, so title i belongs to page i.
                            // For example, two server tabs give four pages: the recommended list
                            // at 0, the web page at 1 and the tabs at 2 and 3.
                            val frameList = mutableListOf<Fragment>()
                            val avTypeList = mutableListOf<String>()
                            var listFragment =
                                AVSpaceListFragment.newInstance(AVSpaceTab().apply {
                                    category_name = "热门推荐"
                                    id = 666
                                    resource_type_dic = "DIC_RESOURCE_TYPE_1"
                                })
                            frameList.add(listFragment)
                            avTypeList.add("热门推荐")
                            // This page must stay at index 1, because onKeyDown treats currentItem
                            // 1 as the web page.
                            webFragment = AVSpaceWebFragment()
                            frameList.add(webFragment!!)
                            avTypeList.add("心声.FM")
                            // If returnData is null, only the two fixed pages are shown.
                            returnData?.forEach { tab ->
                                listFragment =
                                        AVSpaceListFragment.newInstance(tab)
                                frameList.add(listFragment)
                                avTypeList.add(tab.category_name)
                            }

                            val avPagerAdapter =
                                FragmentLazyPagerAdapter(
                                    supportFragmentManager,
                                    frameList.toMutableList(),
                                    avTypeList
                                )
                            findViewById<ViewPager>(R.id.view_pager).adapter = avPagerAdapter
                            // The limit equals the page count, so no page is destroyed when
                            // switching tabs. For example, with 4 pages the limit is 4.
                            findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit =
                                avPagerAdapter.count
                            // The tab strip is bound after the adapter is set, so it can read the
                            // page titles from it.
                            findViewById<SlidingTabLayout>(R.id.tab_layout).setViewPager(
                                findViewById<ViewPager>(
                                    R.id.view_pager
                                )
                            )

                        } else {
                            ToastUtils.showShort(returnMsg)
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Only the first down event of a back press is handled here; repeats go to super. Both
        // branches return true, so the default back handling never runs for that press.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            // 按下的如果是BACK，同时没有重复
            if (findViewById<ViewPager>(R.id.view_pager).currentItem == 1 && webFragment != null) {
                webFragment?.handleBack()
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
