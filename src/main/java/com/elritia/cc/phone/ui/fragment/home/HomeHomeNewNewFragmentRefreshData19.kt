/*
 * Zero-argument callback that fetches a banner list through getHomeNewBannerList and stores it in
 * a shared Ref cell.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeHomeNewNewFragmentRefreshData19(private val dfyzqListBean: Ref.ObjectRef<Any?>) :
    Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Each call overwrites the cell with the newest result.
        dfyzqListBean.element =
            HomeNewHomeBiz.getHomeNewBannerList("PUBLISH_COLUMN_DIC_127")
    }
}
