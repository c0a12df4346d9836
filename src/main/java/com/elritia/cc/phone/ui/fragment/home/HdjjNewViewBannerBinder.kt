/*
 * Fills the home fragment's three-slot banner block from the list bean in a shared Ref whenever
 * this (Unit) -> Unit callback is invoked. It reads the bean at call time and copies totalPage
 * into the shared page-count Ref. It then shows or hides slots by list size and fills each slot's
 * title, image and click handler. Views are looked up by id in the fragment's view on every
 * access, so invoke only while that view exists.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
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
 * Both Refs are mutable holders shared with the caller: the binder reads bannerListBean.element
 * and writes pagerTotal.element, so the caller sets the bean before invoking and can read the page
 * count afterwards.
 */
internal class HdjjNewViewBannerBinder(
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean?>,
    private val pagerTotal: Ref.IntRef,
    private val fragment: HomeHomeNewNewFragment
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {


                // A null bean makes the call a no-op: neither the page count nor any view changes.
                bannerListBean.element?.let {
                    val list = it.returnData
                    // totalPage must be non-null whenever a bean is present; it is copied before
                    // the list check, so the page count updates even when returnData is null.
                    pagerTotal.element = it.totalPage!!
                    if (list != null) {
                        // Show one slot per returned item, hide the rest
                        if (list.size == 3) {
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_one_two).visibility = View.VISIBLE
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_two_two).visibility = View.VISIBLE
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_three_two).visibility = View.VISIBLE
                        } else if (list.size == 2) {
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_one_two).visibility = View.VISIBLE
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_two_two).visibility = View.VISIBLE
                            // INVISIBLE rather than GONE keeps the empty slot's space, so the
                            // filled slots keep their positions.
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_three_two).visibility = View.INVISIBLE
                        } else if (list.size == 1) {
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_one_two).visibility = View.VISIBLE
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_two_two).visibility = View.INVISIBLE
                            fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_three_two).visibility = View.INVISIBLE
                        }
                        // Only indexes 0 to 2 have a branch, so items past the third are skipped;
                        // a slot is filled only when the list reaches it, so hidden slots keep
                        // their earlier title, image and listener.
                        list.forEachIndexed { index, s ->
                            if (index == 0) {
                                fragment.view!!.findViewById<TextView>(R.id.show_title_two).text = list[0].name
                                // The poster loads into the slot's image view with the
                                // place_holder drawable, the flag true, and 10 dp converted to
                                // pixels as the last argument.
                                BitmapHelp.displayImage(
                                    list[0].poster,
                                    fragment.view!!.findViewById(R.id.show_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    10.dp2px()
                                )
                                // The listener reads list[0] when tapped, from the list captured
                                // at bind time; a later invoke replaces it with one bound to the
                                // new list.
                                fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_one_two).setOnClickListener {
                                    val resType = list[0].resType
                                    // A non-empty publishAppUrl takes priority, and the web-view
                                    // branch is skipped; for example, an item with both
                                    // publishAppUrl and logicSourceId set goes only to
                                    // srartResTypeEmptyDetail.
                                    if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                                        // requireContext runs at tap time, so it throws
                                        // IllegalStateException if the fragment has detached by
                                        // then.
                                        JumpUtil.srartResTypeEmptyDetail(
                                            fragment.requireContext(),
                                            list[0].publishAppUrl
                                        )
                                        return@setOnClickListener
                                    }
                                    // Without publishAppUrl, the item needs a non-null
                                    // logicSourceId to open the web view with its resType,
                                    // detailId, categoryId and topicAppUrl; if both are missing,
                                    // the tap does nothing.
                                    list[0].logicSourceId?.let { it1 ->
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            it1,
                                            list[0].detailId,
                                            list[0].categoryId,
                                            list[0].topicAppUrl
                                        )
                                    }
                                }
                            }

                            // Slots two and three repeat the slot-one steps for list[1] and
                            // list[2] with their own ids, so a change to the tap rules must be
                            // made in all three.
                            if (index == 1) {
                                fragment.view!!.findViewById<TextView>(R.id.show_two_title_two).text =
                                    list[1].name
                                BitmapHelp.displayImage(
                                    list[1].poster,
                                    fragment.view!!.findViewById(R.id.show_two_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    10.dp2px()
                                )
                                fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_two_two).setOnClickListener {
                                    val resType = list[1].resType
                                    if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
                                        JumpUtil.srartResTypeEmptyDetail(
                                            fragment.requireContext(),
                                            list[1].publishAppUrl
                                        )
                                        return@setOnClickListener
                                    }
                                    list[1].logicSourceId?.let { it1 ->
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            it1,
                                            list[1].detailId,
                                            list[1].categoryId,
                                            list[1].topicAppUrl
                                        )
                                    }
                                }
                            }

                            if (index == 2) {
                                fragment.view!!.findViewById<TextView>(R.id.show_three_title_two).text =
                                    list[2].name
                                BitmapHelp.displayImage(
                                    list[2].poster,
                                    fragment.view!!.findViewById(R.id.show_three_img_two),
                                    R.drawable.place_holder,
                                    true,
                                    10.dp2px()
                                )
                                fragment.view!!.findViewById<LinearLayout>(R.id.ll_item_three_two).setOnClickListener {
                                    val resType = list[2].resType
                                    if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
                                        JumpUtil.srartResTypeEmptyDetail(
                                            fragment.requireContext(),
                                            list[2].publishAppUrl
                                        )
                                        return@setOnClickListener
                                    }
                                    list[2].logicSourceId?.let { it1 ->
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType,
                                            it1,
                                            list[2].detailId,
                                            list[2].categoryId,
                                            list[2].topicAppUrl
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
    }
}
