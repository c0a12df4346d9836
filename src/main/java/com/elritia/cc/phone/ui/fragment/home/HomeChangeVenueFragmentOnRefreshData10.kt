/*
 * A no-argument callback that fetches the Dcg address list and writes it into a shared holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentOnRefreshData10(
  private val addressListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // A repeated invoke replaces the earlier result rather than adding to it.
    addressListBean.element = HomeVenueNewBiz.getDcgAddressList()
  }
}
