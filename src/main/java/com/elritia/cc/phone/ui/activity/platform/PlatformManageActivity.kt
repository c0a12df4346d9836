/*
 * Hosts the management platform as tabs whose fragments are chosen from a menu list served by
 * PlatformManageVM. loadData observes menuListData before calling getPlatformMenuList.
 * initTabLayout then fills tabList and fragmentList in step, so a tab position is also its
 * fragment's index. switchFragment hides the previous fragment, then shows or adds the new one in
 * layout_platform_container and records it in currentIndex. The refresh layout's boundary decider
 * also reads currentIndex, letting a web fragment block pull-to-refresh. A dismissible banner
 * opens PlatformIntroActivity.
 */
package com.elritia.cc.phone.ui.activity.platform

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.PlatformMenu
import com.elritia.cc.phone.ui.fragment.platform.PlatformHomeFragment
import com.elritia.cc.phone.ui.fragment.platform.PlatformMoreFragment
import com.elritia.cc.phone.ui.fragment.platform.PlatformMyFragment
import com.elritia.cc.phone.ui.fragment.platform.PlatformOperatorFragment
import com.elritia.cc.phone.ui.fragment.platform.PlatformWebFragment
import com.elritia.cc.phone.viewmodel.PlatformManageVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import com.wuhenzhizao.titlebar.widget.CommonTitleBar

class PlatformManageActivity : BaseStatisticLazyActivity<PlatformManageVM>(), View.OnClickListener {
    /**
     * Filled by initTabLayout in the same order as the tabs; it stays empty until the menu list
     * arrives.
     */
    private var fragmentList: MutableList<Fragment> = mutableListOf()
    /**
     * Index into fragmentList of the visible fragment; it starts at 0, so the first tab is shown
     * on load.
     */
    private var currentIndex = 0

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("manageListPage")
        setPageTitle("管理平台")
        initRefresh()
        // Both banner views use this activity as their listener, with global debouncing against
        // repeated taps.
        ClickUtils.applyGlobalDebouncing(findViewById<TextView>(R.id.tv_look), this)
        ClickUtils.applyGlobalDebouncing(findViewById<ImageView>(R.id.iv_close_look), this)
        findViewById<CommonTitleBar>(R.id.title_bar).rightImageButton.visibility = View.GONE
    }

    override fun loadData() {
        viewModel?.let { vm ->
            vm.menuListData.observe(this) {
                dismissProgress()
                if (it.isSuccess) {
                    it.data?.let {
                        initTabLayout(it)
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
            showProgress("加载中...")
            vm.getPlatformMenuList()
        }
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setScrollBoundaryDecider(object :
            ScrollBoundaryDecider {
            override fun canRefresh(content: View): Boolean {
                // Before the menu loads, fragmentList is empty, so this guard allows refresh
                // instead of indexing an empty list.
                if (currentIndex < fragmentList.size) {
                    fragmentList.get(currentIndex).apply {
                        // Only a PlatformWebFragment can block the pull; every other fragment type
                        // permits refresh.
                        return if (this is PlatformWebFragment) {
                            this.canRefresh()
                        } else true
                    }
                } else {
                    return true
                }
            }

            override fun canLoadMore(content: View): Boolean {
                return false
            }
        })
    }

    private fun initTabLayout(menuList: List<PlatformMenu>) {
        // An empty menu list leaves the tab bar and its divider as they were and shows no
        // fragment.
        if (menuList.isNotEmpty()) {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
            findViewById<CommonTabLayout>(R.id.tab_layout).visibility = View.VISIBLE
            //添加tab
            var tabList = arrayListOf<CustomTabEntity>()
            // With more than five entries, index 4 gets no tab and index 3 becomes a "更多" tab
            // whose fragment receives a list of menu indices. Every other index adds exactly one
            // tab and one fragment, which keeps the two lists aligned.
            menuList.forEachIndexed { index, platformMenu ->
                if (menuList.size > 5 && index == 4) {
                    return@forEachIndexed
                }
                if (menuList.size > 5 && index == 3) {
                    tabList.add(TabEntity("更多", platformMenu.appimg ?: ""))
                    var notNeedIds = arrayOf("k-1", "k-2", "k-3", "k-6")
                    // Example: seven entries whose appurl from index 3 on are "a", "k-3", "b", "c"
                    // give indexList [3, 5, 6], since "k-3" is excluded.
                    var indexList =
                        (index until menuList.size).filter { !notNeedIds.contains(menuList[it].appurl) }
                    LogUtils.i(indexList.toIntArray().joinToString())
                    fragmentList.add(
                        getPlatformFragment(
                            platformMenu.appurl, menuList, indexList.toIntArray()
                        )
                    )
                } else {
                    tabList.add(TabEntity(platformMenu.name ?: "", platformMenu.appimg ?: ""))
                    fragmentList.add(
                        getPlatformFragment(
                            platformMenu.appurl, menuList, intArrayOf(index)
                        )
                    )
                }
            }
            findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(tabList)
            // Posted so that the title views created by setTabData exist before their parents are
            // looked up.
            findViewById<CommonTabLayout>(R.id.tab_layout).post {
                tabList.forEachIndexed { index, customTabEntity ->
                    val tabViewParent =
                        findViewById<CommonTabLayout>(R.id.tab_layout).getTitleView(index).parent as LinearLayout
                    var icon = ImageView(this)
                    var params = LinearLayout.LayoutParams(
                        SizeUtils.dp2px(30f), SizeUtils.dp2px(30f)
                    )
                    // Each icon is a 30dp square inserted at position 0, ahead of the title. The
                    // cast to TabEntity holds because tabList holds only TabEntity instances.
                    tabViewParent.addView(icon, 0, params)
                    Glide.with(icon).load((customTabEntity as TabEntity).imgUrl)
                        .placeholder(R.drawable.place_holder).into(icon)
                }
            }
            findViewById<CommonTabLayout>(R.id.tab_layout)
                .setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        switchFragment(position)
                    }

                    override fun onTabReselect(position: Int) {
                    }
                })
            // On first load currentIndex is 0, so switchFragment hides nothing and adds the first
            // fragment.
            findViewById<CommonTabLayout>(R.id.tab_layout).currentTab = currentIndex
            switchFragment(currentIndex)
        }
    }

    private fun getPlatformFragment(
        type: String?,
        menuList: List<PlatformMenu>, pos: IntArray
    ): Fragment {
        // k-1 and k-2 fragments get the single menu at pos[0], k-3 gets only its type string and
        // k-6 gets nothing. Any other type, including null, becomes a PlatformMoreFragment holding
        // the menus at the indices in pos, kept in menu order.
        return when (type) {
            "k-1" -> PlatformHomeFragment().apply { setData(menuList[pos[0]]) }
            "k-2" -> PlatformOperatorFragment().apply { setData(menuList[pos[0]]) }
            "k-3" -> PlatformWebFragment().apply { setAppUrl(type) }
            "k-6" -> PlatformMyFragment()
            else -> PlatformMoreFragment().apply {
                setMenuList(menuList.filterIndexed { index, _ ->
                    pos.contains(index)
                }
                    .toMutableList())
            }
        }
    }

    private fun switchFragment(index: Int) {
        supportFragmentManager.beginTransaction().run {
            var hideFragment = fragmentList[currentIndex]
            // Selecting the already-current index skips the hide, so the fragment is not hidden
            // and shown in the same transaction.
            if (index != currentIndex) {
                hide(hideFragment)
            }
            var showFragment = fragmentList[index]
            // A fragment is added to the container the first time it is shown and only shown
            // afterwards, so switching tabs hides fragments rather than removing them.
            if (showFragment.isAdded) {
                show(showFragment)
            } else {
                add(
                    R.id.layout_platform_container,
                    showFragment,
                    "javaClass"
                )
            }
            // Updated before the commit so that the next switch and the refresh decider both see
            // the new tab.
            currentIndex = index
            commitAllowingStateLoss()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close_look -> {
                findViewById<ConstraintLayout>(R.id.ll_look).visibility = View.GONE
            }
            R.id.tv_look -> {
                ActivityUtils.startActivity(PlatformIntroActivity::class.java)
            }
        }
    }

    override fun getLayoutId() = R.layout.activity_manage_platform

    //选项卡实体
    class TabEntity @JvmOverloads constructor(var title: String, var imgUrl: String = "") :
        CustomTabEntity {
        override fun getTabTitle() = title
        /**
         * Both icon resources are 0; the tab images come from imgUrl, loaded into views that
         * initTabLayout adds. imgUrl defaults to empty so callers can pass only a title.
         */
        override fun getTabSelectedIcon() = 0
        override fun getTabUnselectedIcon() = 0
    }
}
