/*
 * Zero-argument task that calls getXcyDjzlList and stores its result in the shared ObjectRef cell,
 * overwriting what was there.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.DjzlListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyDjzlList(private val djzlListBean: Ref.ObjectRef<DjzlListBean?>) : Function0<Unit> {
    override fun invoke() {
        djzlListBean.element = LearnNewTalentBiz.getXcyDjzlList()
    }
}
