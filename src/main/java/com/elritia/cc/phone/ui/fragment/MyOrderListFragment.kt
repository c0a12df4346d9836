/*
 * Shows one tab of a user's order list as a pull-to-refresh list, with taps opening an order's
 * details and a delete button that confirms and then deletes the order. initView builds the list
 * and its adapter. loadData subscribes to the view model's listData result and to the
 * "order_event" bus. lazyLoad, a pull gesture and bus events all re-request the list, and every
 * result flows into the one listData observer, which ends the spinner, fills the adapter and picks
 * the page state. A successful delete posts "order_event", so each loaded tab observing that bus
 * refreshes itself.
 */
package com.elritia.cc.phone.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseLazyFragment
import com.welberel.library_base.network.BaseResponse
import com.welberel.library_base.network.HttpExceptionHandle
import com.welberel.library_base.views.RefreshRecyclerView
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.MyOrder
import com.elritia.cc.phone.bean.PageBase
import com.elritia.cc.phone.ui.activity.MyOrderDetailActivity
import com.elritia.cc.phone.ui.adapter.MyOrderAdapter
import com.elritia.cc.phone.ui.widget.RecycleViewDivider
import com.elritia.cc.phone.viewmodel.MyOrderListVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.leefeng.promptlibrary.PromptButton
import me.leefeng.promptlibrary.PromptButtonListener
import me.leefeng.promptlibrary.PromptDialog

/**
 * The type picks the tab filter: 1 keeps every order, 2 keeps the three pending statuses, 3 keeps
 * RESERVE_STATUS_1. Any other value leaves the list empty. It is kept in the arguments set by
 * newInstance, so a fragment re-created by the framework keeps its tab.
 */
class MyOrderListFragment :
    BaseLazyFragment<MyOrderListVM>() {

    /**
     * Read from the arguments on each access; requireArguments throws if the fragment was created
     * without them.
     */
    private val type: Int get() = requireArguments().getInt("type")

    /**
     * Assigned only inside initRefreshRV; the listData observer and deleteOrder both read it, so
     * reading it before that point throws.
     */
    private lateinit var orderAdapter: MyOrderAdapter

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initRefreshRV()
    }

    override fun loadData() {
        handleEvent()
        // The owner is the fragment itself, so updates arrive only while it is at least started
        // and stop when it is destroyed.
        viewModel?.listData
            ?.observe(this, Observer<BaseResponse<PageBase<MyOrder>>> { response ->
                if (requireView().findViewById<RefreshRecyclerView>(R.id.rv_order).isRefreshing)
                    requireView().findViewById<RefreshRecyclerView>(R.id.rv_order).finishRefresh()

                // Dismissed on every outcome, success or failure.
                dismissProgress()

                if (response.isSuccess()) {
                    response.data?.let {
                        // A returnCode other than 1 shows the server message; the error page
                        // appears only when the list is empty, so rows from an earlier load stay
                        // visible.
                        if (it.returnCode != 1) {
                            ToastUtils.showShort(it.returnMsg)
                            if (orderAdapter.itemCount <= 0)
                                showLoadError()
                        } else {
                            // When returnData is null the adapter keeps its previous rows, and the
                            // page state below is chosen from those.
                            it.returnData?.let { orders ->
                                val temp = arrayListOf<MyOrder>()
                                // Filter orders by the tab type of this fragment
                                for (order in orders) {
                                    // The filter is applied to each order; with type 2, orders
                                    // with statuses "0", "RESERVE_STATUS_1" and "RESERVE_STATUS_0"
                                    // keep two rows.
                                    when (type) {
                                        1 -> {
                                            temp.add(order)
                                        }
                                        2 -> {
                                            if (order.reserveStatus == "RESERVE_STATUS_0"
                                                || order.reserveStatus == "0"
                                                || order.reserveStatus == "CULTURE_ORDER_CONTRACT_1"
                                            ) {
                                                temp.add(order)
                                            }
                                        }
                                        3 -> {
                                            if (order.reserveStatus == "RESERVE_STATUS_1") {
                                                temp.add(order)
                                            }
                                        }
                                    }
                                }
                                // Replaces the whole list, so a refresh never appends.
                                orderAdapter.setList(temp)
                            }
                            if (orderAdapter.itemCount <= 0)
                                showLoadEmpty()
                            else
                                showSuccess()
                        }
                    }
                } else {
                    // A parse error is treated as no data: the list is cleared and the empty page
                    // is shown without a toast.
                    if (response.code == HttpExceptionHandle.PARSE_ERROR) {
                        orderAdapter.setList(null)
                        showLoadEmpty()
                    } else {
                        ToastUtils.showShort(response.msg)
                        if (response.code == HttpExceptionHandle.NETWORK_ERROR) {
                            showNetworkError()
                        } else {
                            showLoadError()
                        }
                    }
                }
            })
    }

    override fun lazyLoad() {
        showProgress()
        // This sends the same request as a pull-to-refresh, and the result reaches the listData
        // observer set up in loadData.
        viewModel?.getOrderList(type)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_order_list

    private fun initRefreshRV() {
        requireView().findViewById<RefreshRecyclerView>(R.id.rv_order).apply {
            // Only one request per load is made, with no paging.
            setEnableLoadMore(false)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    viewModel?.getOrderList(type)
                }
            })
            recyclerView?.let {
                it.layoutManager = LinearLayoutManager(activity)
                it.addItemDecoration(
                    RecycleViewDivider(
                        activity,
                        0,
                        20,
                        ColorUtils.getColor(R.color.color_F7F7F7)
                    )
                )
                it.setHasFixedSize(true)
                orderAdapter = MyOrderAdapter()
                it.adapter = orderAdapter
                orderAdapter.run {
                    // Registering the delete view sends its clicks to the child-click listener
                    // instead of the item-click listener; the id comes from the
                    // com.elritia.cc.play R class.
                    addChildClickViewIds(com.elritia.cc.play.R.id.delete)
                    setOnItemClickListener { adapter, view, position ->
                        val item = getItem(position)
                        // A null resourceTypeDic is passed as an empty string, the same as in
                        // deleteOrder.
                        MyOrderDetailActivity.startMyOrderDetail(view.context, item.resId.toString(), item.resourceTypeDic?: "")
                    }
                    setOnItemChildClickListener { adapter, view, position ->
                        when (view.id) {
                            com.elritia.cc.play.R.id.delete -> {// 删除订单
                                deleteOrder(view, position)
                            }
                        }
                    }
                }
            }
        }
    }


    private fun deleteOrder(
        view: View,
        position: Int
    ) {
        val dialog = PromptDialog(activity)
        val confirm = PromptButton("确定", PromptButtonListener {
            // The tapped delete button stays disabled until the callback runs, which blocks a
            // second delete of the same row while one is pending.
            view.isEnabled = false
            // The row is looked up by the position captured at tap time, when confirm is pressed.
            val item = orderAdapter.getItem(position)

            showProgress("删除中...")

            viewModel?.deleteOrder(item.resId.toString(), item.resourceTypeDic?: "") {
                view.isEnabled = true

                dismissProgress()
                // With null data only the progress is dismissed and no message is shown.
                if (it.data != null) {
                    // Expects a JSON shape like
                    // {"returnCode":1,"returnData":{"result":1,"message":"..."}}; only that shape
                    // leads to the success toast and the bus post.
                    val returnCode = it.data!!.get("returnCode")
                    if (returnCode.asInt == 1) {
                        val returnData = it.data!!.get("returnData")
                        val asJsonObject = returnData.asJsonObject
                        val result = asJsonObject.get("result")
                        if (result.asInt == 1) {
                            val s = asJsonObject.get("message")
                            ToastUtils.showShort(s.asString)
                            // The deleted row is not removed locally; every loaded tab, this one
                            // included, refetches through handleEvent.
                            LiveEventBus.get<Any>("order_event").post(type)
                        } else {
                            val s = asJsonObject.get("message")
                            ToastUtils.showShort(s.asString)
                        }
                    } else {
                        // Any returnCode other than 1 gives this generic failure toast.
                        ToastUtils.showShort("删除失败")
                    }
                }
            }
        })
        confirm.setTextColor(Color.parseColor("#DAA520"))
        confirm.setFocusBacColor(Color.parseColor("#FAFAD2"))
        // Cancel does nothing, and only the confirm button runs the deletion.
        dialog.showWarnAlert(
            "是否确认删除当前订单？",
            PromptButton("取消", PromptButtonListener { }),
            confirm
        )
    }


    private fun handleEvent() {
        // The posted payload is ignored; any event triggers the refresh.
        LiveEventBus.get<Any>("order_event")
            .observe(this, Observer<Any> {
                // The event is dropped while isLoaded is false.
                if (isLoaded)
                    // autoRefresh fires the refresh listener set in initRefreshRV and sets the
                    // refreshing state that the listData observer then finishes.
                    requireView().findViewById<RefreshRecyclerView>(R.id.rv_order).autoRefresh()
            })
    }

    companion object {
        /**
         * The type goes into the arguments so that the type getter can read it back after the
         * framework re-creates the fragment.
         */
        fun newInstance(type: Int): MyOrderListFragment {
            val fragment = MyOrderListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
