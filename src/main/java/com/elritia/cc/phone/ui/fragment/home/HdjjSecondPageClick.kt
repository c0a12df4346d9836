/*
 * Mirrors the first-page click for the second list: each click advances the page counter with
 * wraparound, requests that page for the detail's third theme entry, and swaps the result into the
 * second list before notifying its adapter. The total stored in the IntRef is updated from each
 * reply.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.internal.Ref

class HdjjSecondPageClick(private val pagerTotal: Ref.IntRef,
                          private val pagerMumber: Ref.IntRef,
                          private val hdjjBean: HdjjDetail,
                          private val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // advance to the next page, wrapping back to the first one after the last
        if (pagerTotal.element > pagerMumber.element) {
            pagerMumber.element += 1
        } else if (pagerTotal.element <= pagerMumber.element) {
            pagerMumber.element = 1
        }
        // Assigned inside the createObservable block and read later in the bind callback, hence
        // the null check there.
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = HomeNewHomeBiz.getHdjjChildList(hdjjBean.themeConfig!![2]
                .value!!,
                    "${pagerMumber.element}")
        }.bind(fragment) {
            bannerListBean?.let {
                val datas = it.returnData
                // A null totalPage throws here, before the list is touched.
                pagerTotal.element = it.totalPage!!
                datas?.let {
                    fragment.hdjjData2.clear()
                    fragment.hdjjData2.addAll(it)
                    fragment.hdjjAdapter2.notifyDataSetChanged()
                }
            }
        }
    }
}
