/*
 * On click, passes the third theme entry's value and the category name to the fragment's web view
 * launcher; a missing entry or value throws.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.home.HdjjDetail

class HdjjOpenWebClick(private val hdjjBean: HdjjDetail, private val fragment: HomeHomeNewNewFragment)
    : View.OnClickListener {
    override fun onClick(p0: View?) {
        fragment.startWebViewXhdQwhdkActivity(
                fragment.requireContext(),
                hdjjBean.themeConfig?.get(2)?.value!!,
                hdjjBean.categoryName)
    }
}
