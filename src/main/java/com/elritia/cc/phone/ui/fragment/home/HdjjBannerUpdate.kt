/*
 * Fills the three-slot banner block of the fragment's view from the BannerNewListBean held in a
 * shared Ref.ObjectRef, and writes its totalPage into a shared Ref.IntRef that the caller can read
 * afterwards. Each invoke first shows or hides the slots by list size, then sets each slot's
 * title, poster image and click listener from the entry at the same index. Both refs are read at
 * call time, so bannerListBean.element must be set before invoking. The click handling written
 * inline for each slot makes the same decision as HdjjBannerItemClickFirst, Second and Third.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import kotlin.jvm.internal.Ref

/**
 * bannerListBean and pagerTotal are variables shared with the creator; this class only reads the
 * first and only writes the second.
 */
class HdjjBannerUpdate(
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean?>,
    private val pagerTotal: Ref.IntRef,
    private val fragment: HomeHomeNewNewFragment
) : Function1<Unit, Unit> {
    /**
     * The Unit argument is ignored; every call rebuilds the slots from whatever
     * bannerListBean.element holds at that moment.
     */
    override fun invoke(p1: Unit) {
        // apply stores totalPage into pagerTotal before returnData is taken; a null element leaves
        // pagerTotal unchanged and skips everything below, while a non-null bean with a null
        // totalPage makes the !! throw NullPointerException.
        val returnData = bannerListBean.element?.apply {
            pagerTotal.element = this.totalPage!!
        }?.returnData
        val list = returnData
        // A null returnData leaves every view, text and listener from an earlier call in place.
        if (list != null) {
            // Show only as many of the three item slots as there are entries
            val size = list.size
            // Only sizes 1 to 3 change visibility; an empty list or one with more than three
            // entries keeps whatever the slots had before. INVISIBLE still reserves space, so with
            // size 2 the third slot stays blank but keeps its place in the layout.
            if (size == 3) {
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                    View.VISIBLE
            } else if (size == 2) {
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                    View.INVISIBLE
            } else if (size == 1) {
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_four).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_four).visibility =
                    View.INVISIBLE
                fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_four).visibility =
                    View.INVISIBLE
            }
            // Only indexes 0, 1 and 2 do anything, so entries past the third are ignored; each
            // branch reads list[n] directly, the same element as bansItemBean.
            list.forEachIndexed { index, bansItemBean ->
                if (index == 0) {
                    val title = list[0].name
                    // requireView throws IllegalStateException when the fragment has no view, so
                    // invoke must run while the view exists.
                    fragment.requireView()
                        .findViewById<TextView>(R.id.show_title_four).text = title
                    val imgUrl = list[0].poster
                    // The poster goes into show_img_four, with R.drawable.place_holder, true and
                    // dp2px(10) passed through to BitmapHelp.
                    BitmapHelp.displayImage(
                        imgUrl,
                        fragment.requireView().findViewById(R.id.show_img_four),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    // The listener captures list, so later taps read this call's entries; the next
                    // invoke replaces it with a listener over the new list.
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one_four)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val resType = list[0].resType
                                // TextUtils.isEmpty counts both null and an empty string as empty,
                                // so either falls through to the web view branch.
                                if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(),
                                        list[0].publishAppUrl
                                    )
                                } else {
                                    val logicSourceId = list[0].logicSourceId
                                    // With neither publishAppUrl nor logicSourceId the tap is a
                                    // no-op.
                                    if (logicSourceId != null)
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            logicSourceId,
                                            list[0].detailId,
                                            list[0].categoryId,
                                            list[0].topicAppUrl
                                        )
                                }
                            }
                        })
                }
                // Second slot: the same steps as index 0, against the show_two_* views and
                // ll_item_two_four.
                if (index == 1) {
                    val title = list[1].name
                    fragment.requireView()
                        .findViewById<TextView>(R.id.show_two_title_four).text = title
                    val imgUrl = list[1].poster
                    BitmapHelp.displayImage(
                        imgUrl,
                        fragment.requireView().findViewById(R.id.show_two_img_four),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two_four)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val resType = list[1].resType
                                if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(),
                                        list[1].publishAppUrl
                                    )
                                } else {
                                    val logicSourceId = list[1].logicSourceId
                                    if (logicSourceId != null)
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            logicSourceId,
                                            list[1].detailId,
                                            list[1].categoryId,
                                            list[1].topicAppUrl
                                        )
                                }
                            }
                        })
                }
                // Third slot: the same steps against the show_three_* views and
                // ll_item_three_four.
                if (index == 2) {
                    val title = list[2].name
                    fragment.requireView()
                        .findViewById<TextView>(R.id.show_three_title_four).text = title
                    val imgUrl = list[2].poster
                    BitmapHelp.displayImage(
                        imgUrl,
                        fragment.requireView().findViewById(R.id.show_three_img_four),
                        R.drawable.place_holder,
                        true,
                        dp2px(10)
                    )
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three_four)
                        .setOnClickListener(object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                val resType = list[2].resType
                                if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(),
                                        list[2].publishAppUrl
                                    )
                                } else {
                                    // As in the other slots, a null logicSourceId without a
                                    // publishAppUrl leaves the tap without effect.
                                    val logicSourceId = list[2].logicSourceId
                                    if (logicSourceId != null)
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            logicSourceId,
                                            list[2].detailId,
                                            list[2].categoryId,
                                            list[2].topicAppUrl
                                        )
                                }
                            }
                        })
                }
            }
        }
    }
}
