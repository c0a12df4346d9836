/*
 * Runs a venue search for the given login id and venue name, leaving the result in a holder shared
 * with the code that created it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.HomeVenueNewBiz
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class HomeChangeVenueFragmentInitSearch1(
  private val venueListBean: Ref.ObjectRef<Any?>,
  private val loginId: String,
  private val venueName: String
) : Lambda<Unit>(0), () -> Unit {

  override fun invoke() {
    // Each call overwrites whatever element the holder had before.
    venueListBean.element = HomeVenueNewBiz.getDcgSearchVenueList(loginId, venueName)
  }
}
