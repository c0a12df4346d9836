package com.elritia.cc.phone.ui.fragment.home

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.home.HdjjDetail
import com.elritia.cc.phone.config.Constants
import com.elritia.cc.phone.ui.activity.RegistActivity
import com.elritia.cc.phone.ui.activity.home.HdjjMoreListActivity
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.SPUtil
import com.elritia.cc.phone.util.dp2px
import com.elritia.cc.phone.util.showMsg
import com.elritia.cc.phone.viewmodel.MainViewModel
import com.elritia.cc.phone.widget.AlertSign
import kotlinx.android.synthetic.main.fragment_home_home_new_new.view.*

class HomeHomeNewNewFragment : BaseStatisticFragment() {

    // While this is null, every getHdjjList call is skipped through the safe call, so no list
    // loads and the change buttons do nothing.
    private var mViewModel: MainViewModel? = null

    /**
     * 主页互动建设
     */
    private fun initNewHdjjNewView(list: MutableList<HdjjDetail>) {
        // Only positions 0 to 3 are bound, each to its own fixed views and adapter; further items
        // are ignored. Every item's categoryName must be non-null, or the log below throws.
        list.forEachIndexed { pos,item->
            Log.e("categoryName", item.categoryName!!)
            when (pos) {
                0 -> {
                    // current page and page count, used by the "change" button
                    var page = 1
                    var totalPage = 1
                    Log.e("taglist", "11111111111111")
                    if (item.themeConfig == null) {
                        // forEachIndexed is inline, so this return leaves initNewHdjjNewView
                        // entirely, not just this item. A null themeConfig in slot 0 therefore
                        // leaves slots 1 to 3 unset as well.
                        return
                    }
                    // Entry 2 of themeConfig is sent with every page request for this slot and is
                    // asserted non-null, both here and in the change handler. The response
                    // replaces the adapter's whole list rather than appending to it.
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage
                        hdjjRvAdapterOne.setList(it.list)
                    }
                    // Names longer than 12 characters are split over two text views. A
                    // 15-character name shows its first 12 characters in the first view and the
                    // last 3 in the second. A name of exactly 12 fits in one view, and the second
                    // is hidden.
                    if (item.categoryName!!.length > 12) {
                        // view!! requires the fragment's view to exist, so this method must run
                        // between onCreateView and onDestroyView.
                        view!!.show_txt_one_one.visibility = View.VISIBLE
                        view!!.show_txt_one_two.visibility = View.VISIBLE
                        view!!.show_txt_one_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_one_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_one_one.visibility = View.VISIBLE
                        view!!.show_txt_one_two.visibility = View.GONE
                        view!!.show_txt_one_one.text = item.categoryName
                    }
                    view!!.show_hdjj_title_one.text = item.categoryName
                    // Entry 0 of themeConfig must be a color string that Color.parseColor accepts,
                    // such as "#RRGGBB". Otherwise this throws IllegalArgumentException.
                    view!!.show_hdjj_title_one.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_one,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    // Each slot has its own more button, but all four share the same permission
                    // order. Any change to the checks has to be made in every slot.
                    view!!.show_more.setOnClickListener {
                        // Order matters here. The userReturnOther check wins over the visitor
                        // flag, and only a user who matches neither reaches the more-list screen.
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        // The visitor flag is cleared before RegistActivity opens
                                        // with type "Login". The next click on any more button no
                                        // longer takes the visitor branch, even if the login
                                        // screen is left without signing in.
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(
                                            Intent(
                                                context,
                                                RegistActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "type",
                                                    "Login"
                                                )
                                            })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                // The whole HdjjDetail of this slot is handed to the list screen.
                                // It is the same item whose themeConfig and categoryName were
                                // checked above.
                                HdjjMoreListActivity.start(item!!,requireContext())
                            }
                        }
                    }
                    view!!.show_change.setOnClickListener {
                        // Cycles through pages 1..totalPage and wraps. With totalPage 3, clicks go
                        // 2, 3, 1. totalPage stays 1 until a response sets it, so clicks before
                        // then refetch page 1.
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage
                            hdjjRvAdapterOne.setList(it.list)
                        }
                    }
                }

                1 -> {
                    if (item.themeConfig == null) {
                        // Same early return as slot 0, so it also skips every slot after this one.
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_two_one.visibility = View.VISIBLE
                        view!!.show_txt_two_two.visibility = View.VISIBLE
                        view!!.show_txt_two_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_two_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_two_one.visibility = View.VISIBLE
                        view!!.show_txt_two_two.visibility = View.GONE
                        view!!.show_txt_two_one.text = item.categoryName
                    }
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage
                        hdjjRvAdapterTwo.setList(it.list)
                    }
                    view!!.show_hdjj_title_two.text = item.categoryName
                    view!!.show_hdjj_title_two.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_two,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_two.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(
                                            Intent(
                                                context,
                                                RegistActivity::class.java
                                            ).apply {
                                                putExtra(
                                                    "type",
                                                    "Login"
                                                )
                                            })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_two.setOnClickListener {
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage
                            hdjjRvAdapterTwo.setList(it.list)
                        }
                    }
                }

                2 -> {
                    if (item.themeConfig == null) {
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_three_one.visibility = View.VISIBLE
                        view!!.show_txt_three_two.visibility = View.VISIBLE
                        view!!.show_txt_three_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_three_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_three_one.visibility = View.VISIBLE
                        view!!.show_txt_three_two.visibility = View.GONE
                        view!!.show_txt_three_one.text = item.categoryName
                    }

                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage
                        hdjjRvAdapterThree.setList(it.list)
                    }
                    view!!.show_hdjj_title_three.text = item.categoryName
                    view!!.show_hdjj_title_three.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_three,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_three.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(Intent(context, RegistActivity::class.java).apply {
                                            putExtra("type","Login")
                                        })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {
                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_three.setOnClickListener {
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage
                            hdjjRvAdapterThree.setList(it.list)
                        }
                    }
                }
                3 -> {
                    if (item.themeConfig == null) {
                        return
                    }
                    var page = 1
                    var totalPage = 1
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(3)?.value,
                        view!!.img_small_bg_four,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    if (item.categoryName!!.length > 12) {
                        view!!.show_txt_four_one.visibility = View.VISIBLE
                        view!!.show_txt_four_two.visibility = View.VISIBLE
                        view!!.show_txt_four_one.text = item.categoryName!!.substring(0,12)
                        view!!.show_txt_four_two.text = item.categoryName!!.substring(12,item.categoryName!!.length)
                    }else{
                        view!!.show_txt_four_one.visibility = View.VISIBLE
                        view!!.show_txt_four_two.visibility = View.GONE
                        view!!.show_txt_four_one.text = item.categoryName
                    }
                    mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                        totalPage = it.totalPage
                        hdjjRvAdapterFour.setList(it.list)
                    }

                    view!!.show_hdjj_title_four.text = item.categoryName
                    view!!.show_hdjj_title_four.setTextColor(Color.parseColor(item.themeConfig?.get(0)?.value))
                    BitmapHelp.displayImage(
                        item.themeConfig?.get(1)?.value,
                        view!!.show_bg_img_four,
                        R.drawable.place_holder,
                        true,
                        10.dp2px()
                    )
                    view!!.show_more_four.setOnClickListener {
                        when {
                            userReturnOther -> {
                                context?.showMsg("您暂无权限，请先登录游客账号")
                            }
                            SPUtil.getBoolean(Constants.SP_VISITOR) -> {
                                AlertSign.Builder(requireContext())
                                    .setContent("您尚未登录，暂时无法使用该功能，点击确定后将退出系统，使用账号登录后查看")
                                    .setConfirm("确定")
                                    .setOpen(true)
                                    .setClose(true)
                                    .setOnConfirm {
                                        SPUtil.put(Constants.SP_VISITOR, false)
                                        startActivity(Intent(context, RegistActivity::class.java).apply {
                                            putExtra("type","Login")
                                        })
                                        // 执行确认操作

                                    }
                                    .show()
                            }
                            else -> {

                                HdjjMoreListActivity.start(item,requireContext())
                            }
                        }
                    }
                    view!!.show_change_four.setOnClickListener {
                        page = if (page < totalPage) page + 1 else 1
                        mViewModel?.getHdjjList(page.toString(), item.themeConfig?.get(2)?.value!!) {
                            totalPage = it.totalPage
                            hdjjRvAdapterFour.setList(it.list)
                        }
                    }
                }
            }
        }
    }
}
