/*
 * Handles the "change batch" tap: it advances the page number, runs HdjjBannerLoader through
 * createObservable, and binds HdjjBannerLoadedHandler to the fragment to apply the result.
 * pagerTotal and pagerMumber are shared references that both this class and the handler update.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View

import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz

import kotlin.jvm.internal.Ref

/**
 * 换一批
 */
internal class HdjjPagerClickListener(
    val pagerTotal: Ref.IntRef,
    val pagerMumber: Ref.IntRef,
    val hdjjBean: HdjjBean,
    val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Pages cycle from 1 to pagerTotal: with a total of 3, page 2 becomes 3 and page 3 wraps
        // back to 1.
        if (pagerTotal.element > pagerMumber.element) {
            pagerMumber.element += 1
        } else if (pagerTotal.element <= pagerMumber.element) {
            pagerMumber.element = 1
        }

        // Each click gets its own null holder, so the handler skips the update when the load
        // stores nothing.
        val bannerListBean = Ref.ObjectRef<BannerNewListBean>()
        bannerListBean.element = null
        val task: () -> Unit = HdjjBannerLoader(bannerListBean)
        val observable = createObservable(task)
        observable.bind(
            fragment,
            HdjjBannerLoadedHandler(this, bannerListBean)
        )
    }

    private inner class HdjjBannerLoader(
        private val bannerListBean: Ref.ObjectRef<BannerNewListBean>
    ) : () -> Unit {
        override fun invoke() {
            // The !! throws if the first contain entry or its themeConfig at index 2 is missing.
            bannerListBean.element =
                HomeNewHomeBiz.getHdjjChildList(
                    hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,
                    pagerMumber.element.toString()
                )
        }
    }
}
