/*
 * Shows one DjzlBean: its image as a background, a list of child items fetched from
 * LearnNewTalentBiz, and buttons that open web pages. newIncstance packs the bean into the
 * arguments. onViewCreated runs initView, which reads the bean back, wires the adapter and click
 * handlers, then calls initData with the bean's categoryId.
 */
package com.elritia.cc.phone.ui.fragment.venue

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welberel.library_base.util.createObservable
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticFragment
import com.elritia.cc.phone.bean.home.talent.DjzlBean
import com.elritia.cc.phone.bean.home.talent.DjzlChildBean
import com.elritia.cc.phone.bean.home.talent.DjzlChildListBean
import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import com.elritia.cc.phone.ui.adapter.home.talent.XcyDjzlChildAdapter
import com.elritia.cc.phone.util.BitmapHelp
import com.elritia.cc.phone.util.JumpUtil
import com.elritia.cc.phone.util.dp2px
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_talent_djzl.*

class TalentDjzlFragment : BaseStatisticFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_talent_djzl
    }

    companion object {
        fun newIncstance(message: DjzlBean): TalentDjzlFragment {
            val fragment = TalentDjzlFragment()
            val bundle = Bundle()
            // Stored under the key message, the same key initView reads back.
            bundle.putSerializable("message", message)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val venueZmkjList = ArrayList<DjzlChildBean>()
    // The adapter keeps this exact list, so initData refreshes it by clearing and refilling it in
    // place rather than replacing it.
    private val venueZxkzAdapter = XcyDjzlChildAdapter(venueZmkjList)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        if (arguments != null) {
            val message = arguments!!.getSerializable("message") as DjzlBean
            message?.apply {
                BitmapHelp.displayImage(appImg, xcy_bg_img, R.drawable.place_holder, true, 10.dp2px())
                xcy_djzl_recyler.setLayoutManager(LinearLayoutManager(context))
                xcy_djzl_recyler.adapter = venueZxkzAdapter
                venueZxkzAdapter.setItemClick { _, item ->
                    JumpUtil.startWebViewActivity(requireContext(), item.resourceTypeDic, item.id)
                }

                // 点击进入按钮数据跳转
                click_enter.setOnClickListener {
                    // categoryId and categoryName must be set on the bean, because !! throws when
                    // either is null.
                    JumpUtil.startWebViewXcyDjzlDbActivity(requireContext(), categoryId!!, categoryName!!)
                }

                initData(categoryId!!)
            }
        }
    }

    fun initData(id: String){
        var xcyZmkjChild: DjzlChildListBean? = null
        // The fetch result leaves the block through the captured local xcyZmkjChild, which the
        // second callback reads.
        createObservable {
            xcyZmkjChild = LearnNewTalentBiz.getXcyDjzlChildList(id)
        }.bind(this, {
            xcyZmkjChild?.apply {
                // A null returnData leaves the current list as it is.
                returnData?.let {
                    venueZmkjList.clear()
                    venueZmkjList.addAll(it)
                    venueZxkzAdapter.notifyDataSetChanged()
                }
            }
        }, {
            // The third callback ends the refresh animation when xcyRefreshLayout exists in the
            // view.
            view?.findViewById<SmartRefreshLayout>(R.id.xcyRefreshLayout)?.finishRefresh()
        })
    }

}
