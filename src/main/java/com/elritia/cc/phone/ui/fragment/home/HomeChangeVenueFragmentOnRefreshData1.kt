/*
 * A no-argument callback that fetches the Dcg new Zxkz list and stores it in a shared holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentOnRefreshData1(
  private val zxkzListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The caller sees the result through the same holder after invoke returns.
    zxkzListBean.element = HomeVenueNewBiz.getDcgNewZxkzList()
  }
}
