/*
 * Zero-argument task that fetches the list for one DjzlBean's categoryId into a shared ObjectRef
 * cell, the cell type that XcyAysdskListHandler later reads and binds.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.bean.home.talent.ZbkcListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

class LoadXcyAysdskList(private val aysdskListBean: Ref.ObjectRef<ZbkcListBean?>, private val djzlBean: DjzlBean) : Function0<Unit> {
    override fun invoke() {
        aysdskListBean.element = LearnNewTalentBiz.getXcyAysdskList(djzlBean.categoryId)
    }
}
