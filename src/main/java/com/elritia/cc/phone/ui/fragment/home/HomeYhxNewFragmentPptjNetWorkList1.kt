/*
 * Fetches Pptj data for the type given at construction and puts it in a holder named for Cthx.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentPptjNetWorkList1(
  private val cthxYhxListBean: Ref.ObjectRef<Any?>,
  private val type: String
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The same type is passed on every call, since it is fixed per instance.
    cthxYhxListBean.element = IHomeReader.getHomePptjData(type)
  }
}
