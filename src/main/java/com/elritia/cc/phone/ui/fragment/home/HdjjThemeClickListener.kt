/*
 * On click, calls the fragment's startWebViewXhdQwhdkActivity with its context, the third
 * themeConfig entry's value and categoryName; a missing entry or value throws.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.home.HdjjDetail

class HdjjThemeClickListener(
    private val hdjjBean: HdjjDetail,
    private val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.startWebViewXhdQwhdkActivity(
            fragment.requireContext(),
            hdjjBean.themeConfig?.get(2)?.value!!,
            hdjjBean.categoryName
        )
    }
}
