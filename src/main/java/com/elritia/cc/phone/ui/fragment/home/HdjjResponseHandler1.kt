/*
 * Applies one fetched hdjj child page: on a successful response carrying data, it writes totalPage
 * into the shared pagerTotal cell, replaces hdjjData1 with returnData, and refreshes hdjjAdapter1.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.HdjjChildEntity
import kotlin.jvm.internal.Ref

class HdjjResponseHandler1(
    private val pagerTotal: Ref.IntRef,
    private val fragment: HomeHomeNewNewFragment
) : (BaseResponse<HdjjChildEntity>) -> Unit {

    override fun invoke(response: BaseResponse<HdjjChildEntity>) {
        // Failed or data-less responses leave the list and total unchanged.
        if (response.isSuccess && response.data != null) {
            response.data?.let {
                pagerTotal.element = it.totalPage!!.toInt()
                fragment.hdjjData1.apply {
                    clear()
                    addAll(it.returnData as Collection<Nothing>)
                }
                fragment.hdjjAdapter1.notifyDataSetChanged()
            }
        }
    }
}
