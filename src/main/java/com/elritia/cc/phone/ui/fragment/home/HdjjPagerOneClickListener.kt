/*
 * Pages through a three-slot list on the home fragment each time a view is clicked. Each click
 * moves a shared page counter forward, wrapping back to 1, and fetches that page inside
 * createObservable via AnyTask.bind, bound to the fragment. The callback then shows or hides the
 * three rows and fills their titles, images and click listeners. The counter and the total are
 * Ref.IntRef boxes shared with whoever builds this listener. A total read from a response
 * therefore decides where the next click wraps.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.welberel.library_base.util.AnyTask
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlin.jvm.internal.Ref

class HdjjPagerOneClickListener(
    private val pagerTotal: Ref.IntRef,
    private val pagerMumber: Ref.IntRef,
    private val hdjjBean: HdjjBean,
    internal val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Move to the next page, wrapping back to the first one after the last
        if (pagerTotal.element > pagerMumber.element) {
            // With a total of 3, page 2 becomes 3. A page of 3 or more takes the else branch
            // below, which always runs when this test fails, and resets to 1.
            pagerMumber.element++
        } else if (pagerTotal.element <= pagerMumber.element) {
            pagerMumber.element = 1
        }
        // The fetch lambda writes the response into this box and the callback reads it back.
        // Starting at null lets the callback skip all UI work when nothing was assigned.
        val bannerListBean = Ref.ObjectRef<BannerNewListBean?>()
        bannerListBean.element = null
        AnyTask.bind<Unit>(createObservable {
            // The request key is the value of the third themeConfig entry of the first contain
            // item, and !! throws if any link in that chain is null. The page number is sent as a
            // string.
            bannerListBean.element = HomeNewHomeBiz.getHdjjChildList(
                hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,
                pagerMumber.element.toString()
            )
        }, fragment, {
            if (bannerListBean.element != null) {
                val returnData = bannerListBean.element?.returnData
                // This replaces the shared total, so the next click wraps against the server's
                // count. The !! throws if totalPage is null.
                pagerTotal.element = bannerListBean.element?.totalPage!!
                returnData?.let {
                    // Only sizes 1 to 3 change visibility. Any other size, including an empty
                    // list, leaves the rows as the previous page set them. INVISIBLE keeps the
                    // layout space of unused rows.
                    if (returnData.size == 3) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility =
                            View.VISIBLE
                    } else if (returnData.size == 2) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility =
                            View.INVISIBLE
                    } else if (returnData.size == 1) {
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility =
                            View.VISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility =
                            View.INVISIBLE
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility =
                            View.INVISIBLE
                    }

                    // Only indices 0, 1 and 2 fill a row, so items beyond the third are ignored.
                    // Rows whose index never appears keep their old text, images and listeners.
                    returnData.forEachIndexed { index, bean ->
                        if (index == 0) {
                            fragment.requireView().findViewById<TextView>(R.id.show_title).text =
                                returnData[0]?.name
                            // Loads the poster into the first image with the place_holder
                            // drawable, passing true and 10dp converted to pixels.
                            BitmapHelp.displayImage(
                                returnData[0]?.poster,
                                fragment.requireView().findViewById<ImageView>(R.id.show_img),
                                R.drawable.place_holder,
                                true,
                                dp2px(10)
                            )
                            // A new item listener gets this pager listener and the full page list,
                            // so a tap acts on the data of the page currently shown.
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one)
                                .setOnClickListener(HdjjFirstItemClickListener(this, returnData))
                        }
                        if (index == 1) {
                            fragment.requireView().findViewById<TextView>(R.id.show_two_title).text =
                                returnData[1]?.name
                            BitmapHelp.displayImage(
                                returnData[1]?.poster,
                                fragment.requireView().findViewById<ImageView>(R.id.show_two_img),
                                R.drawable.place_holder,
                                true,
                                dp2px(10)
                            )
                            // Second row listener, rebuilt with the same inputs on every page
                            // load.
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two)
                                .setOnClickListener(HdjjSecondItemClickListener(this, returnData))
                        }
                        if (index == 2) {
                            fragment.requireView().findViewById<TextView>(R.id.show_three_title).text =
                                returnData[2]?.name
                            BitmapHelp.displayImage(
                                returnData[2]?.poster,
                                fragment.requireView().findViewById<ImageView>(R.id.show_three_img),
                                R.drawable.place_holder,
                                true,
                                dp2px(10)
                            )
                            // Third row listener, set only when the page holds at least three
                            // items.
                            fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three)
                                .setOnClickListener(HdjjThirdItemClickListener(this, returnData))
                        }
                    }
                }
            }
        })
    }
}
