/*
 * Handles a click that loads the next page of the activity child list and redraws three fixed item
 * slots in the fragment's view. The page counters live in shared int references, so the next click
 * continues from the state this one leaves. The fetch runs inside createObservable, and the
 * callback passed to bind then reads the fetched bean. That callback updates the page total, sets
 * slot visibility by item count, and fills each slot's title, poster and click listener.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.welberel.library_base.util.bind
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.HdjjBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.biz.home.HomeNewHomeBiz
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px
import kotlin.jvm.internal.Ref

/**
 * pagerTotal and pagerMumber are mutable boxes that the click both reads and writes, and hdjjBean
 * supplies the query key.
 */
internal class HdjjItemClick(
    private val pagerTotal: Ref.IntRef,
    private val pagerMumber: Ref.IntRef,
    private val hdjjBean: HdjjBean,
    val fragment: HomeHomeNewNewFragment
) : View.OnClickListener {

    /**
     * The request runs on every click, even when there is only one page: with a total of 1, the
     * page resets to 1 and the same page reloads.
     */
    override fun onClick(v: View?) {
        // Advances the page and wraps to 1 after the last one, so with a total of 3, page 2
        // becomes 3 and page 3 becomes 1. The page changes before the fetch result arrives.
        if (pagerTotal.element > pagerMumber.element) {
            pagerMumber.element++
        } else if (pagerTotal.element <= pagerMumber.element) {
            pagerMumber.element = 1
        }
        // Filled by the fetch and read in the bind callback; it stays null unless the fetch
        // assigns it, and then the callback does nothing.
        var bannerListBean: BannerNewListBean? = null

        // The key comes from the third themeConfig value of the first contain entry, and the page
        // is sent as a string.
        createObservable {
            bannerListBean = HomeNewHomeBiz.getHdjjChildList(
                hdjjBean.contain?.get(0)?.themeConfig?.get(2)?.value!!,
                pagerMumber.element.toString()
            )
        }.bind(
            fragment,
            {
                bannerListBean?.let {
                    val returnData = it.returnData
                    // Refreshes the total from the response, so later clicks wrap at the count
                    // this response returned.
                    pagerTotal.element = it.totalPage!!
                    if (returnData != null) {
                        // Three items show all slots, two hide the third, and one hides the second
                        // and third; INVISIBLE keeps their layout space. An empty list or more
                        // than three items leaves visibility as it was.
                        if (returnData.size == 3) {
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_one_three).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_two_three).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_three_three).visibility =
                                View.VISIBLE
                        } else if (returnData.size == 2) {
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_one_three).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_two_three).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_three_three).visibility =
                                View.INVISIBLE
                        } else if (returnData.size == 1) {
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_one_three).visibility =
                                View.VISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_two_three).visibility =
                                View.INVISIBLE
                            fragment.requireView()
                                .findViewById<LinearLayout>(R.id.ll_item_three_three).visibility =
                                View.INVISIBLE
                        }
                        // Only indices 0 to 2 are filled and further items are ignored; slots with
                        // no item keep their old text and image.
                        returnData.forEachIndexed { index1, bean ->
                            if (index1 == 0) {
                                // Items may be null, and a null item gives a null title and
                                // poster.
                                val show_title = returnData[0]?.name
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.show_title_three).text =
                                    show_title
                                val show_img = returnData[0]?.poster
                                // The poster loads into the first slot with the place_holder
                                // drawable.
                                BitmapHelp.displayImage(
                                    show_img,
                                    fragment.requireView()
                                        .findViewById<ImageView>(R.id.show_img_three),
                                    R.drawable.place_holder, true, dp2px(10)
                                )

                                // Each slot's listener gets the whole returned list rather than
                                // one item.
                                fragment.requireView()
                                    .findViewById<LinearLayout>(R.id.ll_item_one_three)
                                    .setOnClickListener(HdjjBannerItemOneClickListener(this, returnData))
                            }
                            if (index1 == 1) {
                                val show_title = returnData[1]?.name
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.show_two_title_three).text =
                                    show_title
                                val show_img = returnData[1]?.poster
                                BitmapHelp.displayImage(
                                    show_img,
                                    fragment.requireView()
                                        .findViewById<ImageView>(R.id.show_two_img_three),
                                    R.drawable.place_holder, true, dp2px(10)
                                )
                                fragment.requireView()
                                    .findViewById<LinearLayout>(R.id.ll_item_two_three)
                                    .setOnClickListener(HdjjBannerItemTwoClickListener(this, returnData))
                            }
                            if (index1 == 2) {
                                val show_title = returnData[2]?.name
                                fragment.requireView()
                                    .findViewById<TextView>(R.id.show_three_title_three).text =
                                    show_title
                                val show_img = returnData[2]?.poster
                                BitmapHelp.displayImage(
                                    show_img,
                                    fragment.requireView()
                                        .findViewById<ImageView>(R.id.show_three_img_three),
                                    R.drawable.place_holder, true, dp2px(10)
                                )

                                // The listener is replaced on each load, so the third slot follows
                                // the newest page.
                                fragment.requireView()
                                    .findViewById<LinearLayout>(R.id.ll_item_three_three)
                                    .setOnClickListener(HdjjBannerItemThreeClickListener(this, returnData))
                            }
                        }
                    }
                }
            }
        )

    }
}
