/*
 * Loads Rmjd data through IHomeReader and stores it in a holder shared with the creating code.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData4(
  private val rmjdYhxListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // A later invoke overwrites the earlier value.
    rmjdYhxListBean.element = IHomeReader.getHomeRmjdData()
  }
}
