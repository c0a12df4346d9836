/*
 * Fills the home fragment's three fixed banner slots from a shared banner result, and runs as a
 * (Unit) -> Unit callback. Each call reads the bean from an ObjectRef cell and writes its total
 * page count into an IntRef that the caller also holds. It then shows or hides the slot containers
 * according to the list size. Each of the first three entries gets its title, a poster with a
 * placeholder and a click listener that opens either its publish URL or a web view. The fragment's
 * view must exist when this runs, because every lookup goes through requireView().
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.home.home.BannerNewListBean
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import kotlin.jvm.internal.Ref

/**
 * Both Ref cells are shared with whoever created them, so the bean is read, and the page count
 * written, at the moment of invocation rather than at construction.
 */
internal class HomeHdjjBannerLambda(
    private val bannerListBean: Ref.ObjectRef<BannerNewListBean?>,
    private val pagerTotal: Ref.IntRef,
    private val fragment: HomeHomeNewNewFragment
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // A null bean leaves the slots and pagerTotal untouched.
        if (bannerListBean.element != null) {
            val list = bannerListBean.element?.returnData
            // The !! throws NullPointerException when the bean's totalPage is null, before any
            // slot is changed.
            pagerTotal.element = bannerListBean.element?.totalPage!!

            //第一个，第二个，第三个
            if (list != null) {
                // Slots fill from the left; for example, size 2 shows slots one and two and hides
                // three. A size of 0 or more than 3 matches no branch, so every slot keeps its
                // previous visibility.
                if (list.size == 3) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility = View.VISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility = View.VISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility = View.VISIBLE
                } else if (list.size == 2) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility = View.VISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility = View.VISIBLE
                    // INVISIBLE rather than GONE means the hidden slot still takes up its layout
                    // space.
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility = View.INVISIBLE
                } else if (list.size == 1) {
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).visibility = View.VISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).visibility = View.INVISIBLE
                    fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).visibility = View.INVISIBLE
                }
                // Only indexes 0 to 2 have a branch, so entries after the third are never shown;
                // each branch binds one slot from the entry at its own index.
                list.forEachIndexed { index, _ ->

                    if (index == 0) {
                        fragment.requireView().findViewById<TextView>(R.id.show_title).text = list[0]?.name
                        // Loads the poster into the slot image with place_holder as the
                        // placeholder and a 10 dp value converted to pixels by dp2px.
                        BitmapHelp.displayImage(
                            list[0]?.poster,
                            fragment.requireView().findViewById<ImageView>(R.id.show_img),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        // setOnClickListener replaces any earlier listener, so invoking again with
                        // new data rebinds the slot instead of stacking listeners.
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_one).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val resType = list[0].resType
                                // Routing order: a non-empty publishAppUrl wins; otherwise the web
                                // view opens only when logicSourceId is non-null, so an entry with
                                // neither does nothing on click.
                                if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(), list[0].publishAppUrl
                                    )
                                } else {
                                    val logicSourceId = list[0].logicSourceId
                                    if (logicSourceId != null) {
                                        // resType is passed through here but is not used by the
                                        // publishAppUrl branch.
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType, logicSourceId,
                                            list[0].detailId, list[0].categoryId,
                                            list[0].topicAppUrl
                                        )
                                    }
                                }
                            }
                        })
                    }

                    // Second slot, bound the same way as slot one but with the show_two_* views
                    // and ll_item_two.
                    if (index == 1) {
                        fragment.requireView().findViewById<TextView>(R.id.show_two_title).text = list[1]?.name

                        BitmapHelp.displayImage(
                            list[1]?.poster,
                            fragment.requireView().findViewById<ImageView>(R.id.show_two_img),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_two).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val resType = list[1].resType
                                // Same routing order as slot one, applied to the second entry.
                                if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(), list[1].publishAppUrl
                                    )
                                } else {
                                    val logicSourceId = list[1].logicSourceId
                                    if (logicSourceId != null) {
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType, logicSourceId,
                                            list[1].detailId, list[1].categoryId,
                                            list[1].topicAppUrl
                                        )
                                    }
                                }
                            }
                        })
                    }

                    // Third slot, reached only when the list has at least three entries.
                    if (index == 2) {
                        fragment.requireView().findViewById<TextView>(R.id.show_three_title).text = list[2]?.name

                        BitmapHelp.displayImage(
                            list[2]?.poster,
                            fragment.requireView().findViewById<ImageView>(R.id.show_three_img),
                            R.drawable.place_holder,
                            true,
                            dp2px(10)
                        )
                        fragment.requireView().findViewById<LinearLayout>(R.id.ll_item_three).setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(v: View?) {
                                val resType = list[2].resType
                                if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
                                    JumpUtil.srartResTypeEmptyDetail(
                                        fragment.requireContext(), list[2].publishAppUrl
                                    )
                                } else {
                                    val logicSourceId = list[2].logicSourceId
                                    if (logicSourceId != null) {
                                        // requireContext() is evaluated at click time and throws
                                        // IllegalStateException if the fragment is no longer
                                        // attached by then.
                                        JumpUtil.startWebViewActivity(
                                            fragment.requireContext(),
                                            resType, logicSourceId,
                                            list[2].detailId, list[2].categoryId,
                                            list[2].topicAppUrl
                                        )
                                    }
                                }
                            }
                        })
                    }


                }
            }
        }
    }
}
