/*
 * Shows the message list in a pull-to-refresh list with load-more turned off. initView sets the
 * page name and title and builds the list, creating the adapter and also storing it in the adapter
 * field; loadData then observes the view model's message data and requests the list. Each reply
 * stops the refresh indicator and, on success, replaces the whole list; a pull-to-refresh simply
 * repeats the same request.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.bean.MsgCenterResponse
import com.elritia.cc.phone.ui.adapter.MsgCenterAdapter
import com.elritia.cc.phone.ui.widget.RecycleViewDivider
import com.elritia.cc.phone.viewmodel.MessageCenterVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class MessageCenterActivity : BaseStatisticLazyActivity<MessageCenterVM>() {
    private lateinit var adapter: MsgCenterAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_message_center
    }

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        setPageName("messagePage")
        setPageTitle("消息中心")
        initRefreshRecyclerView()
    }

    override fun loadData() {
        viewModel?.let {
            it.msgData.observe(this,
                    Observer<BaseResponse<MsgCenterResponse>> {
                        // Called for every reply, success or failure, so the pull-to-refresh
                        // spinner always stops.
                        findViewById<RefreshRecyclerView>(R.id.rv_message).finishRefresh()
                        if (it.isSuccess()) {
                            it.data?.let {
                                // The whole list is replaced; if the response carries no data, the
                                // current rows stay.
                                adapter.setNewInstance(it.data)
                            }
                        } else {
                            // Any failure shows the same "no data" toast and leaves the existing
                            // rows in place.
                            ToastUtils.showShort("暂无数据")
                        }
                    })
        }
        // Runs after the observer is registered, so the first reply reaches it.
        getMsgList()
    }

    private fun getMsgList() {
        viewModel?.let {
            it.getMsgList()
        }
    }

    private fun initRefreshRecyclerView() {
        findViewById<RefreshRecyclerView>(R.id.rv_message).setEnableLoadMore(false);
        findViewById<RefreshRecyclerView>(R.id.rv_message).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                getMsgList()
            }
        })
        findViewById<RefreshRecyclerView>(R.id.rv_message).recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MessageCenterActivity)
            addItemDecoration(RecycleViewDivider(this@MessageCenterActivity, 0, 1, ColorUtils.getColor(R.color.color_F7F7F7)))

            // Inside this apply block, adapter means RecyclerView's property, so the qualified
            // this@MessageCenterActivity is needed to also store the instance in the field
            // loadData uses.
            adapter=MsgCenterAdapter().apply {
                this@MessageCenterActivity.adapter=this
            }
        }
    }
}
