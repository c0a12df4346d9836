/*
 * Fetches Zmkj list data for the type given at construction and leaves it in a shared holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.IHomeReader
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeYhxNewFragmentZmkjNetWorkList1(
  private val zmkjDataListBean: Ref.ObjectRef<Any?>,
  private val type: String
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // The type is fixed per instance, so another type needs a new callback.
    zmkjDataListBean.element = IHomeReader.getHomeZmkjListData(type)
  }
}
