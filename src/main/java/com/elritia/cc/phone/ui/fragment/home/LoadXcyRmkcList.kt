/*
 * Zero-argument task that calls getXcyRmkcList and stores its result in the shared ObjectRef cell,
 * overwriting what was there.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.RmkcListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyRmkcList(private val rmkcListBean: Ref.ObjectRef<RmkcListBean?>) : Function0<Unit> {
    override fun invoke() {
        rmkcListBean.element = LearnNewTalentBiz.getXcyRmkcList()
    }
}
