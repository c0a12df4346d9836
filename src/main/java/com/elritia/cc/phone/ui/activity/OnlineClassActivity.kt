/*
 * Loads class categories through OnlineClassVM and shows them as tabs over a pager of lazy
 * fragments, with a fixed "all" tab first. The flow mirrors OnlineBookActivity. The observer on
 * getCategoryData is registered first, then progress is shown and getClassCategory is called. The
 * observer dismisses the progress dialog, builds the pages on returnCode 1, and otherwise shows
 * the server or failure message as a toast. This screen differs in its title text and in passing
 * type 1 to each page.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseActivity
import com.welberel.library_base.base.adapt.FragmentLazyPagerAdapter
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.CategoryEntity
import com.elritia.cc.phone.ui.fragment.DigitalOnlineFragment
import com.elritia.cc.phone.viewmodel.OnlineClassVM
import kotlinx.android.synthetic.main.activity_digital_online.*

/**
 * 数字品牌公开课
 */
class OnlineClassActivity : BaseActivity<OnlineClassVM>() {

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // The title is set here because this activity shares its layout with the book screen.
        title_bar.centerTextView.text = "国图公开课"
    }

    override fun getLayoutId() = R.layout.activity_digital_online

    override fun loadData() {
        viewModel?.apply {
            // The observer is lifecycle-bound to this activity, so it receives nothing after
            // destruction.
            getCategoryData().observe(this@OnlineClassActivity) {
                dismissProgress()
                if (it.isSuccess()) {
                    // If the data is null on success, no tabs are built and no message is shown.
                    it.data?.let {
                        when(it.returnCode) {
                            1 -> {
                                setCategoryData(it.returnData!!)
                            }
                            else -> {
                                ToastUtils.showShort(it.returnMsg)
                            }
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
            showProgress("加载中...")
            getClassCategory()
        }
    }

    /**
     * 设置分类数据
     */
    private fun setCategoryData(categoryList: List<CategoryEntity>) {
        val fragmentList = mutableListOf<DigitalOnlineFragment>()
        val tabList = mutableListOf<String>()
        tabList.add("全部")
        // Type 1 selects the class variant of the page, and an empty id means no category filter.
        fragmentList.add(DigitalOnlineFragment.newInstance(1, ""))
        if (categoryList.isNotEmpty()) {
            for (entity in categoryList) {
                // Each category adds exactly one tab and one page, so the positions match. With 2
                // categories, position 2 is the second category.
                tabList.add(entity.categoryName ?: "")
                fragmentList.add(DigitalOnlineFragment.newInstance(1, entity.categoryId.toString()))
            }
        }
        val adapter = FragmentLazyPagerAdapter(supportFragmentManager, fragmentList.toMutableList(), tabList)
        view_pager.adapter = adapter
        // Setting the limit to the page count keeps all pages resident once created.
        view_pager.offscreenPageLimit = adapter.count
        tab_layout.setViewPager(view_pager)
    }

}
