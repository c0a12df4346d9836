/*
 * Loads the Zmkj label data through IHomeReader and stores it in a holder shared with the creating
 * code.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData16(
  private val zmkjLabelListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Each call replaces the holder's element.
    zmkjLabelListBean.element = IHomeReader.getHomeZmkjLabelData()
  }
}
