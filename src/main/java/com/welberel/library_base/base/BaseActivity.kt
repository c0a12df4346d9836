/*
 * Sets up an abstract activity that ties a layout, an AndroidViewModel and a main-thread coroutine
 * scope into a fixed startup order. onCreate sets the layout, resolves the view model, then calls
 * initView and loadData, so both hooks can use views and viewModel; the scope is cancelled in
 * onDestroy.
 */
package com.welberel.library_base.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.welberel.library_base.util.ClassUtil
import com.test.library_base.R
import com.wuhenzhizao.titlebar.widget.CommonTitleBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity<VM : AndroidViewModel> @JvmOverloads constructor(fullScreen: Boolean = false, statusBarColor: Int? = -1) : BaseKTActivity(fullScreen, statusBarColor = statusBarColor),
    CoroutineScope by MainScope() {

    var viewModel: VM? = null//页面使用的vmodel
        /**
         * Renamed for the JVM because the default getter name would clash with the getViewModel()
         * function below.
         */
        @JvmName("viewModelValue") get

    //页面使用的vmodel，函数形式
    fun getViewModel(): VM? = viewModel

    abstract fun getLayoutId(): Int//初始化布局

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("tag1","BaseinitView")
        setContentView(getLayoutId())
        initViewModel()
        initView(intent, savedInstanceState)

        loadData()
    }

    override fun onStart() {
        super.onStart()
        Log.i("tag1","BaseonStart")
        // If the layout has no title_bar view, the lookup yields null and no back handler is
        // attached.
        findViewById<CommonTitleBar>(R.id.title_bar)?.let {
            it.leftImageButton?.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        // Cancels the MainScope job, so coroutines started through this activity stop, and any
        // launched afterwards are cancelled at once.
        cancel()//取消协程
        super.onDestroy()
    }

    open fun initViewModel() {
        ClassUtil.getViewModel<VM>(this@BaseActivity)?.let {
            // The provider keeps the instance in this activity's ViewModelStore, so a recreated
            // activity gets the same one back.
            viewModel = ViewModelProvider(this@BaseActivity, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(it)
        }
    }

    abstract fun initView(intent: Intent, savedInstanceState: Bundle?)

    open fun showLoadError() {
        showToast("加载失败！")
    }

    open fun showNetworkError() {
        showToast("网络异常！")
    }

    open fun showLoadEmpty() {
        showToast("暂无数据")
    }

    open fun showSuccess() {
        showToast("加载成功！")
    }

    abstract fun loadData()
}
