/*
 * Zero-argument callback that loads getResourcePageList and stores the result in a shared Ref
 * cell.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeHomeNewNewFragmentRefreshHdjjData4(private val liveZbyyListBean: Ref.ObjectRef<Any?>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Same call as SingleData1; each invocation replaces the cell's value.
        liveZbyyListBean.element = HomeNewHomeBiz.getResourcePageList()
    }
}
