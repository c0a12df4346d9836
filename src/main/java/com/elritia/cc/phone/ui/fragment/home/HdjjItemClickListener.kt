/*
 * On tap, calls startWebViewXhdQwhdkActivity with the value of the third themeConfig of the first
 * contain entry and the bean's categoryName.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.home.HdjjBean

class HdjjItemClickListener(
    private val hdjjBean: HdjjBean,
    private val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        val context = fragment.requireContext()
        // Any null along this chain makes the !! below throw NullPointerException.
        val value = hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value
        fragment.startWebViewXhdQwhdkActivity(
            context,
            value!!,
            hdjjBean.categoryName
        )
    }

}
