/*
 * Zero-argument task that calls getXcyYshdList and writes its BannerNewListBean result into the
 * shared ObjectRef cell on each invoke.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.BannerNewListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyYshdList(private val yshdListBean: Ref.ObjectRef<BannerNewListBean?>) : Function0<Unit> {
    override fun invoke() {
        yshdListBean.element = LearnNewTalentBiz.getXcyYshdList()
    }
}
