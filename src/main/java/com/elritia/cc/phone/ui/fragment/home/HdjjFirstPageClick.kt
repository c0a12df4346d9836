/*
 * On each click, moves a page counter forward with wraparound, fetches that page of the child list
 * keyed by the detail's third theme entry value, and replaces the first list's items with the
 * result before redrawing its adapter. The counters are IntRef boxes, so changes made here are
 * visible to any other holder.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.internal.Ref

class HdjjFirstPageClick(private val pagerTotal: Ref.IntRef,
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
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            bannerListBean = HomeNewHomeBiz.getHdjjChildList(hdjjBean.themeConfig!![2]
                .value!!,
                    "${pagerMumber.element}")
        }.bind(fragment) {
            bannerListBean?.let {
                val datas = it.returnData
                // Refreshing the total lets the next click wrap at the latest reported page count.
                pagerTotal.element = it.totalPage!!
                datas?.let {
                    fragment.hdjjData1.clear()
                    fragment.hdjjData1.addAll(it)
                    fragment.hdjjAdapter1.notifyDataSetChanged()
                }
            }
        }
    }
}
