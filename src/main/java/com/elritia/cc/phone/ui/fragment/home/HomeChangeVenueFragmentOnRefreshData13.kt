/*
 * Fills the holder named for Zbkc with the result of getDcgNewZmkjList when the callback is
 * invoked.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentOnRefreshData13(
  private val zbkcListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The holder's name and the fetched list differ, so check both when renaming.
    zbkcListBean.element = HomeVenueNewBiz.getDcgNewZmkjList()
  }
}
