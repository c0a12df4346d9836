/*
 * Zero-argument callback that loads getHomeRdzcData and stores the result in a shared Ref cell.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeHomeNewNewFragmentRefreshData16(private val rdzxListBean: Ref.ObjectRef<Any?>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Each call replaces the cell's earlier value.
        rdzxListBean.element = HomeNewHomeBiz.getHomeRdzcData()
    }
}
