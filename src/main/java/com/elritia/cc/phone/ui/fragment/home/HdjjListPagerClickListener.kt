/*
 * Each click moves a shared page counter forward, fetches that page with
 * HomeNewHomeBiz.getHdjjChildList, then replaces the fragment's hdjjData and refreshes
 * hdjjAdapter. The counter and the total are Ref.IntRef cells shared with whoever builds this
 * listener, so the fetched total decides where the next click wraps.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import com.welberel.library_base.util.ICancel
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import kotlin.jvm.internal.Ref

class HdjjListPagerClickListener(
    private val pagerTotal: Ref.IntRef,
    private val pagerMumber: Ref.IntRef,
    private val hdjjBean: HdjjDetail,
    private val fragment: HomeHomeNewNewFragment
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Advance to the next page, wrapping back to the first one after the last
        if (pagerTotal.element > pagerMumber.element) {
            pagerMumber.element++
        } else if (pagerTotal.element <= pagerMumber.element) {
            // With pagerTotal 3, page 2 becomes 3 and page 3 becomes 1; a total of 0 also yields
            // page 1.
            pagerMumber.element = 1
        }
        var bannerListBean: BannerNewListBean? = null
        createObservable {
            // The value of the third themeConfig entry keys the request; a missing entry or value
            // throws.
            bannerListBean = HomeNewHomeBiz.getHdjjChildList(
                hdjjBean.themeConfig?.get(2)?.value!!, pagerMumber.element.toString()
            )
        }.bind(fragment as ICancel,
            {
                // A null bean leaves list and total untouched; otherwise totalPage replaces the
                // shared total, and a null totalPage throws.
                bannerListBean?.let { bean ->
                    pagerTotal.element = bean.totalPage!!.toInt()
                    bean.returnData?.let {
                        fragment.hdjjData.apply {
                            clear()
                            addAll(it as Collection<Nothing>)
                        }
                        fragment.hdjjAdapter.notifyDataSetChanged()
                    }
                }
            })
    }
}
