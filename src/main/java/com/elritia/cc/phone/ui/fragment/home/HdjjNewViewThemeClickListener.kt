/*
 * On tap, opens the fragment's web-view activity, passing categoryName and the value at index 2 of
 * themeConfig in the first contain item; that value must be non-null.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.home.HdjjBean

internal class HdjjNewViewThemeClickListener(
    private val hdjjBean: HdjjBean,
    private val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.startWebViewXhdQwhdkActivity(
            fragment.requireContext(),
            hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,
            hdjjBean.categoryName
        )
    }
}
