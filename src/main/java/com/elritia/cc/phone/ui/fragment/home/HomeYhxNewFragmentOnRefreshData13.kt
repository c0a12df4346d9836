/*
 * Loads the Pptj label data through IHomeReader and stores it in a holder shared with the creating
 * code.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData13(
  private val pptjLabelListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The stored value is whatever the reader returns, unchanged.
    pptjLabelListBean.element = IHomeReader.getHomePptjLabelData()
  }
}
