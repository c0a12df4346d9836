/*
 * Zero-argument task that calls getXcyFjmsList and writes its result into the shared ObjectRef
 * cell, replacing any earlier value.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.FjmsListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyFjmsList(private val fjmsListBean: Ref.ObjectRef<FjmsListBean?>) : Function0<Unit> {
    override fun invoke() {
        fjmsListBean.element = LearnNewTalentBiz.getXcyFjmsList()
    }
}
