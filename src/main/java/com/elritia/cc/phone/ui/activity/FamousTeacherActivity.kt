/*
 * Builds a page with a row of six fixed tab titles above a pull-to-refresh list of teachers. The
 * tabs are wired only to the indicator itself: tapping one marks it selected and scrolled to, with
 * no pager attached and no change to the list. The list has load-more enabled and callbacks with
 * empty bodies, and it is given the integers 0 to 10. loadData does nothing, so no other data
 * reaches the page.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.welberel.library_base.base.NoViewModel
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.ui.adapter.FamousTeacherAdapter
import com.elritia.cc.phone.ui.widget.ScaleTransitionPagerTitleView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class FamousTeacherActivity : BaseStatisticLazyActivity<NoViewModel>() {

    private lateinit var teacherAdapter: FamousTeacherAdapter

    override fun getLayoutId(): Int = R.layout.activity_famous_teacher

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initMagicIndicator()
        initRefreshRV()
    }

    override fun loadData() {
    }

    /**
     * 初始化顶部导航栏
     */
    private fun initMagicIndicator() {
        val titleData = arrayOf("全国", "文化馆(站)", "公共图书", "博物", "美术馆", "旅游")
        val commonNavigator = CommonNavigator(this)
        // The adapter reads titleData for both the count and each title, so adding a title adds a
        // tab.
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleData.size
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val scaleTransitionPagerTitleView = ScaleTransitionPagerTitleView(this@FamousTeacherActivity)
                scaleTransitionPagerTitleView.normalColor = Color.parseColor("#333333")
                scaleTransitionPagerTitleView.selectedColor = Color.parseColor("#AD3A28")
                scaleTransitionPagerTitleView.textSize = 16f
                scaleTransitionPagerTitleView.maxScale = 1.25f
                scaleTransitionPagerTitleView.text = titleData[index]
                // With no pager bound, the click drives the indicator directly: selecting the page
                // and reporting a scroll settled at offset 0 makes the navigator show that tab as
                // selected.
                scaleTransitionPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        findViewById<MagicIndicator>(R.id.magic_indicator).onPageSelected(index)
                        findViewById<MagicIndicator>(R.id.magic_indicator).onPageScrolled(index, 0f, 0)
                    }
                })
                return scaleTransitionPagerTitleView
            }

            // Returning null means no indicator is drawn under the tabs, so selection shows only
            // through the title views.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        findViewById<MagicIndicator>(R.id.magic_indicator).navigator = commonNavigator
    }

    /**
     * 初始化 下拉刷新 列表
     */
    private fun initRefreshRV() {
        // Load-more is switched on, while both callbacks below have empty bodies.
        findViewById<RefreshRecyclerView>(R.id.refresh_rv_teacher).enableLoadMore = true
        findViewById<RefreshRecyclerView>(R.id.refresh_rv_teacher).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }

        })
        // The adapter is created and bound only when the refresh view exposes a RecyclerView.
        findViewById<RefreshRecyclerView>(R.id.refresh_rv_teacher).recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.setHasFixedSize(true)
            teacherAdapter = FamousTeacherAdapter()
            recyclerView.adapter = teacherAdapter
            // The range 0..10 is inclusive, so the adapter receives 11 items.
            teacherAdapter.setList((0..10).toMutableList())
        }
    }
}
