/*
 * Provides an abstract fragment that inflates the subclass layout, resolves an AndroidViewModel,
 * and runs initView then loadData once the view exists. Coroutines launched through its main scope
 * are cancelled along with the view, but the scope itself stays usable for the next view.
 */
package com.welberel.library_base.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import com.welberel.library_base.util.ClassUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

abstract class BaseFragment<VM : AndroidViewModel> : BaseKTFragment(),
        CoroutineScope by MainScope() {

    var viewModel: VM? = null//页面使用的vmodel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is set before initView and loadData so both can read it.
        initViewModel()

        initView(view, savedInstanceState)

        loadData()
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    abstract fun loadData()

    override fun onDestroyView() {
        // Only the children are cancelled, so the scope's job stays active and a recreated view
        // can launch again.
        coroutineContext.cancelChildren()//取消协程
        super.onDestroyView()
    }

    private fun initViewModel() {
        // viewModel stays null if no class resolves or the fragment has no activity. The instance
        // is kept in this fragment's ViewModelStore.
        ClassUtil.getViewModel<VM>(this@BaseFragment)?.let { clazz ->
            activity?.let { activity ->
                viewModel = ViewModelProvider(this@BaseFragment, ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)).get(clazz)
            }
        }
    }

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
}
