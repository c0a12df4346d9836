/*
 * Applies one page of banner results to three fixed slots in the fragment's view.
 * HdjjPagerClickListener's loader fills a shared reference, and this callback reads it once the
 * load is done. It copies the total page count back into the owner's pagerTotal, so the next click
 * knows when to wrap. It then shows or hides slots to match the item count and fills each shown
 * slot with a name, a poster and a click listener. Every view lookup goes through requireView,
 * which throws if the fragment's view no longer exists when the result arrives.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.dp2px

import kotlin.jvm.internal.Ref

internal class HdjjBannerLoadedHandler(
    val owner: HdjjPagerClickListener,
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean>
) : (Unit) -> Unit {
    /**
     * The Unit argument carries nothing; the data comes from bannerListBean, which the loader
     * wrote before this callback runs.
     */
    override fun invoke(it: Unit) {
        // A null element means the load stored no result, so nothing on screen changes.
        if (bannerListBean.element != null) {
            val bannerList = bannerListBean.element?.returnData
            // The !! throws if the response has no totalPage; the stored value is what
            // HdjjPagerClickListener compares against on its next click.
            owner.pagerTotal.element = bannerListBean.element?.totalPage!!

            if (bannerList != null) {
                // Only sizes 1 to 3 change visibility; an empty list, or one with more than three
                // items, leaves the slots as they were. INVISIBLE hides a slot but keeps its
                // space, so with 2 items the third slot stays blank instead of collapsing.
                when (bannerList.size) {
                    3 -> {
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                            View.VISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                            View.VISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                            View.VISIBLE
                    }
                    2 -> {
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                            View.VISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                            View.VISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                            View.INVISIBLE
                    }
                    1 -> {
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                            View.VISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                            View.INVISIBLE
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                            View.INVISIBLE
                    }
                }
                // Only indices 0, 1 and 2 do any work, so items past the third are ignored; each
                // branch reads bannerList by index rather than using bannerBean.
                bannerList.forEachIndexed { index, bannerBean ->

                    if (index == 0) {
                        val titleThree = bannerList[0]?.name
                        owner.fragment.requireView().findViewById<TextView>(R.id.show_title_four).text = titleThree
                        val imgThree = bannerList[0]?.poster
                        // Loads the poster with the place_holder drawable while it fetches; the
                        // last argument is 10 dp converted to pixels.
                        BitmapHelp.displayImage(
                            imgThree,
                            owner.fragment.requireView().findViewById(R.id.show_img_four),
                            R.drawable.place_holder,
                            true,
                            10.dp2px()
                        )
                        // Each slot's listener receives this handler and the whole list, not just
                        // its own item, and replaces the previous page's listener on every load.
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_one_four).setOnClickListener(
                                HdjjBannerItemClickFirst(
                                    this,
                                    bannerList
                                )
                            )
                    }
                    if (index == 1) {
                        val titleThree = bannerList[1]?.name
                        owner.fragment.requireView().findViewById<TextView>(R.id.show_two_title_four).text = titleThree
                        val imgThree = bannerList[1]?.poster
                        BitmapHelp.displayImage(
                            imgThree,
                            owner.fragment.requireView().findViewById(R.id.show_two_img_four),
                            R.drawable.place_holder,
                            true,
                            10.dp2px()
                        )
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_two_four).setOnClickListener(
                                HdjjBannerItemClickSecond(
                                    this,
                                    bannerList
                                )
                            )
                    }
                    if (index == 2) {
                        val titleThree = bannerList[2]?.name
                        owner.fragment.requireView().findViewById<TextView>(R.id.show_three_title_four).text  = titleThree
                        val imgThree = bannerList[2]?.poster
                        BitmapHelp.displayImage(
                            imgThree,
                            owner.fragment.requireView().findViewById(R.id.show_three_img_four),
                            R.drawable.place_holder,
                            true,
                            10.dp2px()
                        )
                        owner.fragment.requireView()
                            .findViewById<LinearLayout>(R.id.ll_item_three_four).setOnClickListener(
                                HdjjBannerItemClickThird(
                                    this,
                                    bannerList
                                )
                            )
                    }
                }

            }
        }
    }
}
