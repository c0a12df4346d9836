/*
 * A no-argument callback that fetches the Dcg change-banner list and writes it into a shared
 * holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentOnRefreshData4(
  private val bannerListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Whatever the call returns, including null, is stored as is.
    bannerListBean.element = HomeVenueNewBiz.getDcgChangeBannerList()
  }
}
