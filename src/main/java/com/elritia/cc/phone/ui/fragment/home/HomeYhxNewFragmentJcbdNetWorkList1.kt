/*
 * Fetches Jcbd list data for the type given at construction and leaves it in a shared holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentJcbdNetWorkList1(
  private val jcbdDataListBean: Ref.ObjectRef<Any?>,
  private val type: String
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The type is fixed per instance, so another type needs a new callback.
    jcbdDataListBean.element = IHomeReader.getHomeJcbdListData(type)
  }
}
