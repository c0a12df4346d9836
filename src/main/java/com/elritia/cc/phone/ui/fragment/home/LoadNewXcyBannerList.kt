/*
 * Zero-argument task that fetches the banner list from LearnNewTalentBiz into a shared ObjectRef
 * cell, so other holders of that cell can read it afterwards.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.NewBannerListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadNewXcyBannerList(private val bannerListBean: Ref.ObjectRef<NewBannerListBean?>) : Function0<Unit> {
    override fun invoke() {
        //获取Banner
        bannerListBean.element = LearnNewTalentBiz.getNewXcyBannerList()
    }
}
