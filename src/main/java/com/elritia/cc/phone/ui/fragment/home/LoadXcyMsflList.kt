/*
 * Zero-argument task that calls getXcyMsflList and stores its result in the shared ObjectRef cell,
 * overwriting what was there.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.MsflListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyMsflList(private val msflListBean: Ref.ObjectRef<MsflListBean?>) : Function0<Unit> {
    override fun invoke() {
        msflListBean.element = LearnNewTalentBiz.getXcyMsflList()
    }
}
