/*
 * Handles a child list response: on success with data, it writes the total page count into the
 * IntRef and replaces the second list's items.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.welberel.library_base.network.BaseResponse
import com.elritia.cc.phone.bean.HdjjChildEntity
import kotlin.jvm.internal.Ref

class HdjjChildResponseCallback(private val pagerTotal: Ref.IntRef,
                                private val fragment: HomeHomeNewNewFragment
) : (BaseResponse<HdjjChildEntity>) -> Unit {
    override fun invoke(it: BaseResponse<HdjjChildEntity>) {
        if (it.isSuccess) {
            val data = it.data
            data?.let { hdjjChildEntity ->
                pagerTotal.element = hdjjChildEntity.totalPage!!
                // Clearing first means each response replaces the shown items rather than
                // appending to them.
                fragment.hdjjData2.clear()
                fragment.hdjjData2.addAll(hdjjChildEntity.returnData)
                fragment.hdjjAdapter2.notifyDataSetChanged()
            }
        }
    }
}
