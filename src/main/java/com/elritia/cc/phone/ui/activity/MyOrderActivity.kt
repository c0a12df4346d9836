/*
 * Shows the user's orders as three swipeable pages of MyOrderListFragment, created with arguments
 * 1, 2 and 3. The pages are kept in step with a radio-button group. Swiping checks the matching
 * radio button, and checking a button moves the pager, so either control drives the other.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.welberel.library_base.base.NoViewModel
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.ui.fragment.MyOrderListFragment

/**
 * 我的订单
 */
class MyOrderActivity : BaseStatisticLazyActivity<NoViewModel>() {

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("orderPage")
        setPageTitle("我的订单")
        initViewPager()
    }

    override fun loadData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_order
    }

    private fun initViewPager() {
        val frags = mutableListOf<Fragment>(
            MyOrderListFragment.newInstance(1),
            MyOrderListFragment.newInstance(2),
            MyOrderListFragment.newInstance(3)

        ).toMutableList()
        // The titles list stays empty, so the adapter is given no page titles.
        val titles = mutableListOf<String>()
        val adapter = FragmentLazyPagerAdapter(
            supportFragmentManager,
            frags,
            titles
        )
        findViewById<ViewPager>(R.id.view_pager).adapter = adapter
        // Setting the limit to the page count (3) keeps all three fragments alive rather than
        // letting the pager destroy the off-screen ones.
        findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit = adapter.count

        findViewById<ViewPager>(R.id.view_pager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(p0: Int) {

            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

            }

            override fun onPageSelected(p0: Int) {
                // Page 0 maps to all, page 1 to shenhe and any other page to join. The radio
                // listener below applies the reverse mapping, so the two must change together when
                // pages are added or reordered.
                val id = if (p0 == 0) {
                    R.id.all
                } else if (p0 == 1) {
                    R.id.shenhe
                } else {
                    R.id.join
                }
                findViewById<RadioGroup>(R.id.rg_group).check(id)

            }


        })

        findViewById<RadioGroup>(R.id.rg_group).setOnCheckedChangeListener { _, checkedId ->
            val index: Int
            // Any checked id other than all or shenhe selects page 2.
            index = when (checkedId) {
                R.id.all -> {
                    0
                }
                R.id.shenhe -> {
                    1
                }
                else -> {
                    2
                }
            }
            findViewById<ViewPager>(R.id.view_pager).currentItem = index
        }
    }
}
