/*
 * Pages a three-slot card strip forward on each click. Each click moves a shared page counter,
 * fetches that page from HomeNewHomeBiz inside createObservable, and fills the slots in the
 * callback bound to the fragment. The callback sets each slot's visibility, title, poster and item
 * click listener. pagerTotal and pagerNumber are Ref.IntRef holders, so the counters are shared
 * with whoever created this listener and persist between clicks. pagerTotal is overwritten from
 * every response.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlin.jvm.internal.Ref

/**
 * Every view lookup goes through fragment.requireView(), which throws if the fragment currently
 * has no view.
 */
internal class HdjjPagerTwoClickListener(private val pagerTotal: Ref.IntRef, private val pagerNumber: Ref.IntRef, private val hdjjBean: HdjjBean, val fragment: HomeHomeNewNewFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Advance to the next page, wrapping back to the first one after the last
        if (pagerTotal.element > pagerNumber.element) {
            // With pagerTotal 3, pagerNumber goes from 2 to 3, and the next click finds 3 not
            // below 3 and resets it to 1.
            pagerNumber.element += 1
        } else if (pagerTotal.element <= pagerNumber.element) {
            pagerNumber.element = 1
        }
        // Written by the fetch block and read in the bind callback, so the result crosses from one
        // lambda to the other through this captured variable; if it stays null the callback
        // changes nothing.
        var bannerList: BannerNewListBean? = null
        // Requires the first contain entry's themeConfig to have a third element with a non-null
        // value, which is sent with the page number as a string.
        createObservable { bannerList = HomeNewHomeBiz.getHdjjChildList(hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,pagerNumber.element.toString()) }
            .bind(fragment, {
                if (bannerList != null){
                    val contain = bannerList?.returnData
                    // Refreshing the total here means the next click wraps against the count from
                    // the latest response.
                    pagerTotal.element = bannerList?.totalPage!!
                    // 動態佈局适配
                    if (contain != null) {
                        // Unused slots are made invisible rather than gone, so they keep their
                        // space and the visible cards stay in position; a list of size 0 or above
                        // 3 leaves visibility as it was.
                        if(contain.size == 3){
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_two).isVisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_two).isVisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_two).isVisible = true
                        }else if(contain.size == 2){
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_two).isVisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_two).isVisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_two).isInvisible = true
                        }else if(contain.size == 1){
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_two).isVisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_two).isInvisible = true
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_two).isInvisible = true
                        }
                        // The index selects the slot, so only the first three items are shown and
                        // any further ones are ignored.
                        contain.forEachIndexed { index, _ ->
                            if (index == 0) {
                                fragment.requireView().findViewById<TextView>(R.id.show_title_two).text =
                                    contain[0]?.name
                                // Loads the poster with a placeholder; the last two arguments are
                                // true and 10 dp converted to pixels.
                                BitmapHelp.displayImage(
                                    contain[0]?.poster,
                                    fragment.requireView().findViewById<ImageView>(R.id.show_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    dp2px(10)
                                )
                                // A fresh listener is attached on every load, bound to this page's
                                // list, so a tap acts on the items currently shown.
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_two).setOnClickListener(
                                    HdjjNewViewItemClickListener1(this, contain)
                                )
                            }
                            if (index == 1) {
                                fragment.requireView().findViewById<TextView>(R.id.show_two_title_two).text =
                                    contain[1]?.name
                                // Second slot, filled the same way as the first.
                                BitmapHelp.displayImage(
                                    contain[1]?.poster,
                                    fragment.requireView().findViewById<ImageView>(R.id.show_two_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    dp2px(10)
                                )
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_two).setOnClickListener(
                                    HdjjNewViewItemClickListener2(this, contain)
                                )
                            }
                            if (index == 2) {
                                fragment.requireView().findViewById<TextView>(R.id.show_three_title_two).text =
                                    contain[2]?.name
                                // Third slot, reached only when the page holds at least three
                                // items.
                                BitmapHelp.displayImage(
                                    contain[2]?.poster,
                                    fragment.requireView().findViewById<ImageView>(R.id.show_three_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    dp2px(10)
                                )
                                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_two).setOnClickListener(
                                    HdjjNewViewItemClickListener3(this, contain)
                                )
                            }
                        }
                    }
                }
            })

    }

}
