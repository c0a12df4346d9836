/*
 * Loads Myyx data through IHomeReader and stores it in a holder shared with the creating code.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData7(
  private val myyxYhxListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Each call replaces the holder's element with fresh data.
    myyxYhxListBean.element = IHomeReader.getHomeMyyxData()
  }
}
