/*
 * On each invoke, fetches LearnNewTalentBiz.getXcyNewBannerList() and writes it into the shared
 * box, so the caller holding that box sees it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class OnFreshDataBannerLambda(
    private val bannerListBean: Ref.ObjectRef<Any>
) : () -> Unit {
    override fun invoke() {
        bannerListBean.element = LearnNewTalentBiz.getXcyNewBannerList()
    }
}
