/*
 * Loads the Yhx banner list through IHomeReader into a holder shared with the code that created
 * it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData1(
  private val bannerListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Each call replaces the holder's element.
    bannerListBean.element = IHomeReader.getYhxBannerList()
  }
}
