/*
 * Opens the fragment's web view with the same themeConfig value the pager loads pages from, plus
 * the category name; the !! throws if that value is missing.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View

import com.elritia.cc.phone.bean.home.home.HdjjBean

internal class HdjjWebClickListener(val hdjjBean: HdjjBean, val fragment: HomeHomeNewNewFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startWebViewXhdQwhdkActivity(
            fragment.requireContext(),
            hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!, hdjjBean.categoryName
        )
    }
}
