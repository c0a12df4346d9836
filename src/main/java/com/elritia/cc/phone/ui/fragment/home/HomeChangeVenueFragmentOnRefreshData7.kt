/*
 * A no-argument callback that fetches the Dcg Rm change list and writes it into a shared holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentOnRefreshData7(
  private val rmListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Each call replaces the holder's element with the fresh result.
    rmListBean.element = HomeVenueNewBiz.getDcgRmChangeList()
  }
}
