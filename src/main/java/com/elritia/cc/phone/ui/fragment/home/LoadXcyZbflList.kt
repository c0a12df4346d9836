/*
 * Zero-argument task that calls getXcyZbflList and stores its result in the shared ObjectRef cell,
 * despite the field's zbkc name.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.ZbflListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyZbflList(private val zbkcListBean: Ref.ObjectRef<ZbflListBean?>) : Function0<Unit> {
    override fun invoke() {
        zbkcListBean.element = LearnNewTalentBiz.getXcyZbflList()
    }
}
