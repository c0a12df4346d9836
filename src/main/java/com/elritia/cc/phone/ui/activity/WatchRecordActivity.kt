/*
 * Shows the user's watch history in a refreshable list and lets them select and delete entries.
 * initView builds the list and wires three controls: an edit toggle in the title bar, a select-all
 * button and a delete button. loadData observes the view model's recordData before asking for the
 * list, so every fetch, including pull-to-refresh, goes through one observer. That observer
 * switches the page between content, empty and error states. The adapter's selection callback and
 * the two buttons all update the same delete and select-all labels, so those labels always show
 * the current selection.
 */
package com.elritia.cc.phone.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.network.HttpExceptionHandle
import com.elritia.cc.phone.R
import com.elritia.cc.phone.base.BaseStatisticLazyActivity
import com.elritia.cc.phone.ui.adapter.WatchRecordAdapter
import com.elritia.cc.phone.viewmodel.WatchRecordVM
import kotlinx.android.synthetic.main.activity_watch_record.*
import me.leefeng.promptlibrary.PromptDialog

/**
 * recordAdapter is lateinit and assigned inside initRecyclerView, so initView must call that
 * before any listener or observer touches it.
 */
class WatchRecordActivity : BaseStatisticLazyActivity<WatchRecordVM>() {
    lateinit var recordAdapter: WatchRecordAdapter
    override fun getLayoutId() = R.layout.activity_watch_record

    override fun initView(intent: Intent, savedInstanceState: Bundle?) {
        pageName = "historyPage"
        pageTitle = "观看记录"
        initRecyclerView()
        title_bar.rightTextView.setOnClickListener {
            if (it is TextView) {
                // The mode is read from the button's current label. Tapping while it reads "编辑"
                // turns edit mode on and the label becomes "取消". The label is therefore the only
                // stored record of the mode.
                recordAdapter.isEdit = it.text == "编辑"
                recordAdapter.notifyDataSetChanged()
                it.text = if (recordAdapter.isEdit) "取消" else "编辑"
                redact_ll.visibility = if (recordAdapter.isEdit) View.VISIBLE else View.GONE
            }
        }

        ClickUtils.applySingleDebouncing(check_all) {
            // The label decides the action here as well. When selecting all, the count comes from
            // itemCount, so a list of 4 rows shows "删除(4)".
            if (check_all.text == "全选") {
                recordAdapter.selectAll()
                check_all.text = "取消"
                delete.setTextColor(ColorUtils.getColor(R.color.red))
                delete.text = "删除(${recordAdapter.itemCount})"
            } else {
                recordAdapter.clearAllSelect()
                check_all.text = "全选"
                delete.setTextColor(ColorUtils.getColor(R.color.white))
                delete.text = "删除"
            }
        }

        ClickUtils.applySingleDebouncing(delete) {
            val ids = recordAdapter.selectedIds_2
            // An empty id string means nothing is selected, so no request is sent.
            if (TextUtils.isEmpty(ids)) {
                ToastUtils.showShort("请选择需要删除的观看记录")
                return@applySingleDebouncing
            }
            showProgress("删除中...")
            viewModel?.deleteWatchRecord(ids) {
                // The progress dialog is dismissed first, so it closes on success, on a failure
                // code, on a network error and when data is null.
                dismissProgress()
                if (it.isSuccess) {
                    val data = it.data
                    if (data != null) {
                        // returnCode 1 is the only value handled as success. Any other value shows
                        // the server's returnMsg.
                        if (data.get("returnCode").asInt == 1) {
                            PromptDialog(this@WatchRecordActivity).showCustom(
                                R.mipmap.icon_success,
                                "删除成功"
                            )
                            delete.text = "删除"
                            delete.setTextColor(ColorUtils.getColor(R.color.white))
                            check_all.text = "全选"
                            // Selected rows are removed locally right away. autoRefresh then fires
                            // the refresh listener, which reloads the list from the server.
                            recordAdapter.deleteSelectedItem()
                            rv_record.autoRefresh()
                        } else {
                            PromptDialog(this@WatchRecordActivity).showCustom(
                                R.mipmap.icon_fail,
                                data.get("returnMsg").asString
                            )
                        }
                    }
                } else {
                    ToastUtils.showShort(it.msg)
                }
            }
        }
    }

    override fun loadData() {
        // The observer is registered before the request below, so the first response reaches it.
        // Every response also ends any running pull-to-refresh.
        viewModel?.recordData?.observe(this, {
            rv_record.finishRefresh()
            if (it.isSuccess) {
                recordAdapter.setNewData(it.data?.returnData)
                // An empty result hides the edit button and the edit bar, so edit mode cannot be
                // entered with no rows.
                if (recordAdapter.itemCount == 0) {
                    showLoadEmpty()
                    title_bar.rightTextView.visibility = View.GONE
                    redact_ll.visibility = View.GONE
                } else {
                    showSuccess()
                    title_bar.rightTextView.visibility = View.VISIBLE
                }

            } else {
                LogUtils.e("code:" + it.code)
                // A parse error is treated as "no data". The empty view appears only if nothing is
                // shown yet, and no toast is displayed.
                if (it.code == HttpExceptionHandle.PARSE_ERROR) {
                    if (recordAdapter.itemCount == 0) {
                        showLoadEmpty()
                        title_bar.rightTextView.visibility = View.GONE
                        redact_ll.visibility = View.GONE
                    }
                } else {
                    // For other errors, rows that are already shown stay in place and only the
                    // toast reports the failure.
                    if (recordAdapter.itemCount == 0) {
                        if (it.code == HttpExceptionHandle.NETWORK_ERROR) {
                            showNetworkError()
                        } else {
                            showLoadError()
                        }
                        title_bar.rightTextView.visibility = View.GONE
                        redact_ll.visibility = View.GONE
                    }
                    ToastUtils.showShort(it.msg)
                }
            }
        })
        viewModel?.getWatchRecordList()
    }

    private fun initRecyclerView() {
        rv_record.setEnableLoadMore(false)
        rv_record.setOnRefreshListener { viewModel?.getWatchRecordList() }
        rv_record.recyclerView?.run {
            // Zero durations, together with the disabled change animations below, keep the
            // notifyDataSetChanged calls from flashing rows when edit mode toggles.
            itemAnimator?.addDuration = 0
            itemAnimator?.changeDuration = 0
            itemAnimator?.moveDuration = 0
            itemAnimator?.removeDuration = 0
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
            isFocusable = false
            isFocusableInTouchMode = false

            val layoutManager = VirtualLayoutManager(this@WatchRecordActivity)
            this.layoutManager = layoutManager
            setRecycledViewPool(RecyclerView.RecycledViewPool().also {
                // Lets up to 50 views of type 0 be kept for reuse.
                it.setMaxRecycledViews(0, 50)
            })
            val delegateAdapter = DelegateAdapter(layoutManager, true)
            adapter = delegateAdapter
            recordAdapter = WatchRecordAdapter()
            recordAdapter.onItemSelectListener = object : WatchRecordAdapter.OnItemSelectListener {
                override fun onItemSelected(
                    item: Any,
                    position: Int,
                    selectCount: Int,
                    isAll: Boolean
                ) {
                    // This keeps the footer in step with each selection change. With selectCount 3
                    // the delete button reads "删除(3)" in red; with 0 it reads "删除" in white. isAll
                    // switches the select-all label.
                    delete.setTextColor(if (selectCount > 0) ColorUtils.getColor(R.color.red) else ColorUtils.getColor(R.color.white))
                    delete.text = if (selectCount > 0) "删除($selectCount)" else "删除"
                    check_all.text = if (isAll) "取消" else "全选"
                }
            }
            delegateAdapter.addAdapter(recordAdapter)
        }
    }
}
