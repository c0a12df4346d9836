/*
 * Fetches one page of the child list into a shared reference that the caller reads after the task
 * runs.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.internal.Ref

internal class HdjjChildTask3(
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean?>,
    private val hdjjBean: HdjjBean,
    private val pagerMumber: Ref.IntRef
) : () -> Unit {

    override fun invoke() {
        // The key is the third themeConfig value of the first contain entry, and the page is sent
        // as text.
        bannerListBean.element = HomeNewHomeBiz.getHdjjChildList(
            hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!, pagerMumber.element.toString()
        )
    }
}
