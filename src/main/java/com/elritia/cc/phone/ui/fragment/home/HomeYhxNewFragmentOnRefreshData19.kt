/*
 * Loads the Jcbd label list through IHomeReader and stores it in a holder shared with the creating
 * code.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentOnRefreshData19(
  private val JcbdLabelListBean: Ref.ObjectRef<Any?>
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The field name starts with a capital letter; references must match it.
    JcbdLabelListBean.element = IHomeReader.getJcbdLabelList()
  }
}
