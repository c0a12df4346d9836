/*
 * Zero-argument task that calls getXcyBdfbList and writes its result into the shared ObjectRef
 * cell, replacing any earlier value.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.BdfbListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyBdfbList(private val bdfbListBean: Ref.ObjectRef<BdfbListBean?>) : Function0<Unit> {
    override fun invoke() {
        bdfbListBean.element = LearnNewTalentBiz.getXcyBdfbList()
    }
}
