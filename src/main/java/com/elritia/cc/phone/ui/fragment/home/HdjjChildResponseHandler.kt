/*
 * Applies a paged response to the fragment's list: it stores the page count in the shared counter,
 * swaps in the returned items and redraws the adapter.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.HdjjChildEntity
import kotlin.jvm.internal.Ref

internal class HdjjChildResponseHandler(
    private val pagerTotal: Ref.IntRef,
    private val fragment: HomeHomeNewNewFragment
) : (BaseResponse<HdjjChildEntity?>) -> Unit {

    override fun invoke(it: BaseResponse<HdjjChildEntity?>) {
        // A failed response or null data changes nothing.
        if (it.isSuccess) {
            it.data?.let {
                pagerTotal.element = it.totalPage!!
                fragment.hdjjData.clear()
                fragment.hdjjData.addAll(it.returnData!!)
                fragment.hdjjAdapter.notifyDataSetChanged()
            }
        }
    }
}
