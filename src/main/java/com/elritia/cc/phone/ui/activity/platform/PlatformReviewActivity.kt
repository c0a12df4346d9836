/*
 * Shows the live and recorded activity application and review screen, whose layout depends on a
 * "type" string passed in the launching intent. startPlatformReview puts that string under the
 * "type" extra, and initView reads it back into the type field. initView then uses it to set the
 * title and radio buttons, and sets up the search view in the title bar. loadData depends on type
 * having been read first, and asks the view model for the review tab list only for "apply" and
 * "my".
 */
package com.elritia.cc.phone.ui.activity.platform

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.SearchView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.welberel.library_base.base.BaseActivity
import com.elritia.cc.phone.R
import com.elritia.cc.phone.viewmodel.PlatformReviewVM

import kotlinx.android.synthetic.main.activity_platform_review.*

/**
 * 直播活动审核
 */
class PlatformReviewActivity : BaseActivity<PlatformReviewVM>() {

    // Starts as "wait", which matches no branch in initTypeTitle or loadData. initView replaces it
    // with the intent extra.
    private var type = "wait"

    companion object {

        fun startPlatformReview(context: Context, type: String) {
            val intent = Intent(context, PlatformReviewActivity::class.java)
            intent.putExtra("type", type)
            ActivityUtils.startActivity(intent)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_platform_review
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        // The non-null assertion throws if the activity was started without a "type" extra.
        // startPlatformReview always supplies one.
        type = intent.getStringExtra("type")!!
        initTypeTitle()
        val svSearch = title_bar.rightCustomView.findViewById<SearchView>(R.id.search)
        initSearch(svSearch)
    }

    override fun loadData() {
        viewModel?.let {
            // "upload" and any other type load nothing here. The callback is empty, so this screen
            // does nothing with the result.
            if (type == "apply" || type == "my") {
                it.getReviewTabList(type) {

                }
            }
        }
    }

    private fun initSearch(svSearch: SearchView) {
        // Leaves 100 pixels of screen width free when the search view expands.
        svSearch.maxWidth = ScreenUtils.getScreenWidth() - 100
        // The title text is hidden while the search field is expanded and shown again on close, so
        // the two never overlap.
        svSearch.setOnSearchClickListener {
            title_bar.centerTextView.visibility = View.GONE
        }
        svSearch.setOnCloseListener {
            title_bar.centerTextView.visibility = View.VISIBLE
            // Returning false keeps the SearchView's own close behaviour, so it collapses back to
            // an icon.
            false
        }
        svSearch.setIconifiedByDefault(true) // 设置默认是否展开，true为没展开
        svSearch.isSubmitButtonEnabled = false // 设置是否显示搜索按钮，true为显示
        svSearch.imeOptions = EditorInfo.IME_ACTION_SEARCH // 设置键盘提交按钮为搜索
        svSearch.isIconified = true
        svSearch.isFocusable = false
        svSearch.requestFocusFromTouch()
        svSearch.queryHint = "请输入关键字"
    }

    private fun initTypeTitle() {
        // An unrecognised type leaves the title and both radio buttons as the layout defines them.
        when (type) {
            "upload" -> {
                title_bar.centerTextView.text = "直/录播申请上传材料"
                rb_ck.visibility = View.VISIBLE
                rb_ck.text = "上传活动数据"
                rb_sh.visibility = View.VISIBLE
                rb_sh.text = "上传附件"
            }
            "apply" -> {
                title_bar.centerTextView.text = "我的直/录播申请"
                rb_sh.visibility = View.VISIBLE
                rb_sh.text = "申请审核"
            }
            "my" -> {
                title_bar.centerTextView.text = "我的直/录播审核"
                rb_sh.visibility = View.GONE
            }
        }
    }
}
