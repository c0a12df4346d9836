package com.welberel.library_base.base

import androidx.lifecycle.AndroidViewModel

/**
 * 获取数据懒加载Fragment
 * 用 isLoaded 和 isHidden 判断是否加载数据
 * 再用 onDestroyView 将 isLoaded 重置为 false，视图重建后可再次加载数据
 */
abstract class  BaseLazyFragment<VM : AndroidViewModel> : BaseFragment<VM>(){

    var isLoaded: Boolean = false

    override fun onResume() {
        super.onResume()
        // Loads once per view lifetime. A fragment that is hidden at resume loads when it is
        // shown.
        if (!isLoaded && !isHidden) {
            lazyLoad()
            isLoaded = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !isLoaded && isResumed) {
            lazyLoad()
            isLoaded = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isLoaded = false
    }

     abstract fun lazyLoad()
}
