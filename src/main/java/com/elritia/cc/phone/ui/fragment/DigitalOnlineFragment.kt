/*
 * Pages through one category's online list. Refresh and the first lazy load request page 1, and
 * load-more requests rv_list.pageNumber + 1; every request goes through the view model's
 * getOnlineList. Results arrive on the view model's data LiveData, which loadData observes. There
 * the JSON is parsed by type, the adapter's list is replaced or extended, and rv_list's page
 * number and load-more state are updated. The adapter is built lazily, so type is only read once
 * arguments are available.
 */
package com.elritia.cc.phone.ui.fragment

import android.os.Bundle
import android.view.View
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.welberel.library_base.base.BaseLazyFragment
import com.elritia.cc.phone.R
import com.elritia.cc.phone.bean.OnlineBookData
import com.elritia.cc.phone.bean.OnlineClassData
import com.elritia.cc.phone.ui.adapter.DigitalAdapter
import com.elritia.cc.phone.viewmodel.DigitalOnlineVM
import kotlinx.android.synthetic.main.fragment_digital_online.*

/**
 * One tab of 在线阅读 (type 0: books) or 国图公开课 (type 1: classes), listing the items of one category
 * ("" for all), a page at a time. Both are kept in the arguments set by newInstance, so a fragment
 * re-created by the framework keeps them.
 */
class DigitalOnlineFragment :
    BaseLazyFragment<DigitalOnlineVM>() {

    // Read from the arguments on every access. requireArguments throws if no arguments were set,
    // as with an instance not made through newInstance.
    private val type: Int get() = requireArguments().getInt("type")
    private val categoryId: String get() = requireArguments().getString("categoryId") ?: ""

    private val listAdapter by lazy {
        // Books use a three-column grid and classes a linear list.
        if (type == 0) DigitalAdapter(4, 0, GridLayoutHelper(3)) else DigitalAdapter(5, 0, LinearLayoutHelper())
    }

    override fun getLayoutId() = R.layout.fragment_digital_online

    override fun lazyLoad() = getData(1)

    override fun initView(view: View, savedInstanceState: Bundle?) {
        rv_list.recyclerView?.run {
            val manager = VirtualLayoutManager(context)
            layoutManager = manager
            adapter = DelegateAdapter(manager).apply { addAdapter(listAdapter) }
        }
        rv_list.setOnRefreshListener { getData(1) }
        rv_list.setOnLoadMoreListener { getData(rv_list.pageNumber + 1) }
    }

    override fun loadData() {
        viewModel?.data?.observe(viewLifecycleOwner) {
            // On a failed response, the list and page number stay as they were and only the
            // message is shown.
            if (!it.isSuccess) {
                rv_list.setLoadMoreFinish(true)
                ToastUtils.showShort(it.msg)
                return@observe
            }
            // The payload is parsed from its string form, so data.toString() must give the JSON of
            // OnlineBookData or OnlineClassData.
            val json = it.data.toString()
            // Page 1 replaces the list, later pages are appended; the last page closes load-more.
            val pageNo: Int
            val totalPage: Int
            if (type == 0) {
                val page = GsonUtils.fromJson(json, OnlineBookData::class.java)
                if (it.loadMore) listAdapter.addBookList(page.returnData ?: listOf())
                else listAdapter.setBookList(page.returnData ?: listOf())
                pageNo = page.pageNumber; totalPage = page.totalPage
            } else {
                val page = GsonUtils.fromJson(json, OnlineClassData::class.java)
                if (it.loadMore) listAdapter.addClassList(page.returnData ?: listOf())
                else listAdapter.setClassList(page.returnData ?: listOf())
                pageNo = page.pageNumber; totalPage = page.totalPage
            }
            rv_list.pageNumber = pageNo
            // For example, page 2 of 5 passes true and page 5 of 5 passes false.
            rv_list.setLoadMoreFinish(pageNo < totalPage)
        }
    }

    private fun getData(pageNo: Int) {
        // Whether the result replaces or extends the list is decided later by the response's
        // loadMore flag, not by pageNo here.
        viewModel?.getOnlineList(categoryId, type, pageNo)
    }

    companion object {
        fun newInstance(type: Int, categoryId: String): DigitalOnlineFragment {
            val fragment = DigitalOnlineFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("categoryId", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
