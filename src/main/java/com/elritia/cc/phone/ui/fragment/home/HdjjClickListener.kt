package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.elritia.cc.phone.bean.home.home.HdjjBean

/**
 * Opens the web page whose address is the third theme config value of the
 * first entry, titled with the category name.
 */
internal class HdjjClickListener(
    private val hdjjBean: HdjjBean,
    private val owner: HomeHomeNewNewFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The first contain entry and its third themeConfig value must exist. A null anywhere in
        // the chain throws at the !!.
        owner.startWebViewXhdQwhdkActivity(
            owner.requireContext(),
            hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,
            hdjjBean.categoryName,
        )
    }
}
