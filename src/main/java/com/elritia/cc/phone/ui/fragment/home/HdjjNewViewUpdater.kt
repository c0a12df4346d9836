/*
 * Fills a home row of up to three banner cells from a shared page result and records that result's
 * page count. The caller owns both Ref holders: bannerListBean is read, and pagerTotal is written
 * back, so the caller sees the new total once invoke returns. Cell visibility is set from the item
 * count first. Then each of the first three items binds its title, poster and click handler to a
 * fixed cell. Every view lookup goes through owner.view, which must be non-null.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import kotlin.jvm.internal.Ref

/**
 * Shows up to three banner items in one row: sets the cells' visibility from the
 * number of returned items, binds title and poster and opens the item on click.
 */
internal class HdjjNewViewUpdater(
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean?>,
    private val pagerTotal: Ref.IntRef,
    private val owner: HomeHomeNewNewFragment,
) : Function1<Unit, Unit> {
    /**
     * Takes Unit so it can be passed where a one-argument callback is expected; the argument is
     * ignored.
     */
    override fun invoke(unit: Unit) {
        if (bannerListBean.element != null) {
            val returnData = bannerListBean.element?.returnData
            // This runs before the returnData check, so the total is stored even when returnData
            // is null; a null totalPage throws here.
            pagerTotal.element = bannerListBean.element?.totalPage!!
            // A null returnData leaves every cell as it was.
            if (returnData != null) {
                //一行三列
                if (returnData.size == 3) {
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_one_three)
                        .visibility = View.VISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_two_three)
                        .visibility = View.VISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_three_three)
                        .visibility = View.VISIBLE

                    //一行二列
                } else if (returnData.size == 2) {
                    // Example: two items show cells one and two and hide cell three. INVISIBLE,
                    // unlike GONE, keeps the view's space, so the two cells stay in their column
                    // positions.
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_one_three)
                        .visibility = View.VISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_two_three)
                        .visibility = View.VISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_three_three)
                        .visibility = View.INVISIBLE
                } else if (returnData.size == 1) {
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_one_three)
                        .visibility = View.VISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_two_three)
                        .visibility = View.INVISIBLE
                    owner.view!!.findViewById<LinearLayout>(R.id.ll_item_three_three)
                        .visibility = View.INVISIBLE
                }
                // Counts outside 1 to 3, such as 0 or 4, change no visibility. Only indices 0 to 2
                // are bound below, so a fourth or later item is never shown.
                returnData.forEachIndexed { index, _ ->
                    if (index == 0) {
                        // Each branch reads returnData by a fixed index; forEachIndexed only
                        // decides which branches run. With two items the index-2 block is skipped,
                        // and cell three keeps whatever it showed before.
                        val show_title_three = returnData[0].name
                        owner.view!!.findViewById<TextView>(R.id.show_title_three).text =
                            show_title_three
                        val poster = returnData[0].poster
                        // Loads the poster with the shared placeholder; the true flag and
                        // dp2px(10) are passed the same way for all three cells.
                        BitmapHelp.displayImage(
                            poster,
                            owner.view!!.findViewById<ImageView>(R.id.show_img_three),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        // setOnClickListener replaces any handler from an earlier call, and the
                        // lambda captures this returnData, so a tap opens the item from the latest
                        // bind.
                        owner.view!!.findViewById<LinearLayout>(R.id.ll_item_one_three)
                            .setOnClickListener {
                                val resType = returnData[0].resType
                                // A non-empty publishAppUrl wins and returns early; only otherwise
                                // is the web detail view tried.
                                if (!TextUtils.isEmpty(returnData[0].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        owner.requireContext(),
                                        returnData[0].publishAppUrl
                                    )
                                    return@setOnClickListener
                                }
                                // No web view opens when logicSourceId is null, so an item with
                                // neither field ignores the tap.
                                returnData[0].logicSourceId?.let { it1 ->
                                    JumpUtil.startWebViewActivity(
                                        owner.requireContext(), resType, it1,
                                        returnData[0].detailId, returnData[0].categoryId,
                                        returnData[0].topicAppUrl
                                    )
                                }
                            }
                    }
                    // Same binding as index 0, for the middle cell, with its own title and image
                    // ids.
                    if (index == 1) {
                        val show_two_title_three = returnData[1].name
                        owner.view!!.findViewById<TextView>(R.id.show_two_title_three).text =
                            show_two_title_three
                        val poster = returnData[1].poster
                        BitmapHelp.displayImage(
                            poster,
                            owner.view!!.findViewById<ImageView>(R.id.show_two_img_three),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        owner.view!!.findViewById<LinearLayout>(R.id.ll_item_two_three)
                            .setOnClickListener {
                                val resType = returnData[1].resType
                                // Same order as the first cell: published app page first, web
                                // detail view second.
                                if (!TextUtils.isEmpty(returnData[1].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        owner.requireContext(),
                                        returnData[1].publishAppUrl
                                    )
                                    return@setOnClickListener
                                }
                                returnData[1].logicSourceId?.let { it1 ->
                                    JumpUtil.startWebViewActivity(
                                        owner.requireContext(), resType, it1,
                                        returnData[1].detailId, returnData[1].categoryId,
                                        returnData[1].topicAppUrl
                                    )
                                }
                            }
                    }
                    // The third cell is bound only when at least three items were returned.
                    if (index == 2) {

                        val show_three_title_three = returnData[2].name
                        owner.view!!.findViewById<TextView>(R.id.show_three_title_three).text =
                            show_three_title_three
                        val poster = returnData[2].poster
                        BitmapHelp.displayImage(
                            poster,
                            owner.view!!.findViewById<ImageView>(R.id.show_three_img_three),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        // This is only set when a third item exists, so a call with fewer items
                        // leaves in place the handler set by an earlier call.
                        owner.view!!.findViewById<LinearLayout>(R.id.ll_item_three_three)
                            .setOnClickListener {
                                val resType = returnData[2].resType
                                if (!TextUtils.isEmpty(returnData[2].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        owner.requireContext(),
                                        returnData[2].publishAppUrl
                                    )
                                    return@setOnClickListener
                                }
                                // Passes the resType read at tap time, together with the item's
                                // detail, category and topic fields, to the web view launcher.
                                returnData[2].logicSourceId?.let { it1 ->
                                    JumpUtil.startWebViewActivity(
                                        owner.requireContext(), resType, it1,
                                        returnData[2].detailId, returnData[2].categoryId,
                                        returnData[2].topicAppUrl
                                    )
                                }
                            }
                    }
                }
            }
        }

    }
}
