/*
 * Builds a tab bar from the list given to setMenuList and swaps one child fragment per tab inside
 * layout_more_container. loadData creates each tab entry and its fragment in the same loop, so tab
 * position n always maps to fragmentList[n]. It then selects currentIndex on both the tab bar and
 * the container. switchFragment keeps track of the visible page through currentIndex and does the
 * hide and the show or add in a single transaction.
 */
package com.elritia.cc.phone.ui.fragment.platform

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ToastUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyFragment
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.ui.activity.platform.PlatformManageActivity
import kotlinx.android.synthetic.main.fragment_platform_more.view.*

class PlatformMoreFragment : BaseStatisticLazyFragment<NoViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_platform_more

    override fun initView(view: View, savedInstanceState: Bundle?) {
    }
    override fun lazyLoad() {
    }
    override fun loadData() {
        // With a null or empty menu list, no tabs or fragments are created and switchFragment is
        // never called.
        if (menuList != null && menuList!!.isNotEmpty()) {
            // 初始化tabLayout
            val tabList = arrayListOf<CustomTabEntity>()
            menuList?.forEachIndexed { _, platformMenu ->
                tabList.add(PlatformManageActivity.TabEntity(platformMenu.name ?: ""))

                // Only an appurl equal to this literal gets a web page that carries the url. Every
                // other entry, including one with a null appurl, gets the placeholder page.
                if (platformMenu.appurl == "k-4") {
                    val workBenchFragment = PlatformWebFragment()
                    workBenchFragment.appUrl = platformMenu.appurl ?: ""
                    fragmentList.add(workBenchFragment)
                } else {
                    fragmentList.add(PlatformNoRunFragment())
                }
            }

            // 添加tab
            view!!.tab_layout.setTabData(tabList)
            view!!.tab_layout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    switchFragment(position)

                }

                override fun onTabReselect(position: Int) {

                }
            })
            view!!.tab_layout.currentTab = currentIndex
            switchFragment(currentIndex)
        }
    }

    // Example: with currentIndex 0, a tap on tab 2 hides fragmentList[0], shows or adds
    // fragmentList[2] and sets currentIndex to 2. On the first call both indices are 0, so nothing
    // is hidden and page 0 is added.
    private fun switchFragment(index: Int) {
        childFragmentManager.beginTransaction().apply {
            val fragment = fragmentList[currentIndex]
            if (index != currentIndex) {
                hide(fragment)
            }
            val cFragment = fragmentList[index]
            if (cFragment.isAdded) {
                show(cFragment)
            } else {
                add(R.id.layout_more_container, cFragment, "javaClass")
            }
            if (cFragment is PlatformNoRunFragment) {
                ToastUtils.showShort("该功能模块暂未开放!")
            }
            currentIndex = index
        }.commitAllowingStateLoss()
    }

    private var currentIndex = 0
    private var menuList: List<PlatformMenu>? = null

    fun setMenuList(list: List<PlatformMenu>) { menuList = list }
    var fragmentList: MutableList<Fragment> = arrayListOf()
}
