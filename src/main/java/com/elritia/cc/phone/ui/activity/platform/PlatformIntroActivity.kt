/*
 * A static help page with three fixed tabs, where selecting a tab swaps a single instruction
 * image. Nothing is fetched, so loadData stays empty. The tabs reuse
 * PlatformManageActivity.TabEntity with its default empty imgUrl, so they carry titles only.
 */
package com.elritia.cc.phone.ui.activity.platform

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.NoViewModel
import com.elritia.cc.phone.R

class PlatformIntroActivity : BaseActivity<NoViewModel>() {
    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        initTabLayout()
    }

    private fun initTabLayout() {
        //添加tab
        var tabList = arrayListOf<CustomTabEntity>()
        tabList.add(PlatformManageActivity.TabEntity("百姓大舞台"))
        tabList.add(PlatformManageActivity.TabEntity("戏曲动漫"))
        tabList.add(PlatformManageActivity.TabEntity("进村入户、其他"))
        // The order of tabList fixes the positions that onTabSelect receives below.
        findViewById<CommonTabLayout>(R.id.tab_layout).setTabData(tabList)
        //添加 Tab 点击监听
        findViewById<CommonTabLayout>(R.id.tab_layout)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Position 0 maps to pic_bxdwt and 1 to pic_xqdm; every other position, here
                    // only 2, maps to pic_jcrh.
                    findViewById<ImageView>(R.id.iv_instruction).setImageResource(
                        if (position == 0) R.mipmap.pic_bxdwt
                        else if (position == 1) R.mipmap.pic_xqdm else R.mipmap.pic_jcrh
                    )
                }

                // Reselecting the current tab leaves the image unchanged.
                override fun onTabReselect(position: Int) {
                }
            })
    }

    override fun getLayoutId() = R.layout.activity_platform_intro
    override fun loadData() {
    }
}
