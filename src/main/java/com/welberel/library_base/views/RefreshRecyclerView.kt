/*
 * Pull-to-refresh layout that inflates a layout holding a MaterialHeader and a RecyclerView, then
 * forwards adapter, layout manager and load-more settings to them. It also keeps a page counter
 * that it never changes on its own.
 */
package com.welberel.library_base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.test.library_base.R

class RefreshRecyclerView : SmartRefreshLayout {
    var header: MaterialHeader? = null
    var recyclerView: RecyclerView? = null
        /**
         * The JvmName annotations give the accessors distinct JVM names, so they do not clash with
         * the explicit getRecyclerView, setPageNumber, setAdapter and setLayoutManager functions.
         */
        @JvmName("recyclerViewValue") get
    /**
     * Starts at 0 and changes only through addPageNumber, resetPageNumber and setPageNumber.
     */
    var pageNumber = 0
        @JvmName("assignPageNumber") set

    //函数与属性两种形式
    fun getRecyclerView(): RecyclerView? = recyclerView

    fun setPageNumber(pageNo: Int) {
        pageNumber = pageNo
    }

    var layoutManager: RecyclerView.LayoutManager?
        @JvmName("layoutManagerValue") get() = recyclerView?.layoutManager
        @JvmName("assignLayoutManager") set(value) {
            // Forwarding goes through the nullable recyclerView, so these calls do nothing if the
            // inflated layout has no recycler_view.
            recyclerView?.layoutManager = value
        }

    var adapter: RecyclerView.Adapter<*>?
        @JvmName("adapterValue") get() = recyclerView?.adapter
        @JvmName("assignAdapter") set(value) {
            recyclerView?.adapter = value
        }

    var enableLoadMore: Boolean
        @JvmName("enableLoadMoreValue") get() = mEnableLoadMore
        @JvmName("assignEnableLoadMore") set(value) {
            setEnableLoadMore(value)
        }

    // Property forms of setEnableLoadMore and setLoadMoreFinish, as some screens write them.
    var isEnableLoadMore: Boolean
        @JvmName("isEnableLoadMoreValue") get() = mEnableLoadMore
        @JvmName("assignIsEnableLoadMore") set(value) {
            setEnableLoadMore(value)
        }

    /**
     * The getter returns the last value assigned here, not the layout's current load-more state.
     */
    var isLoadMoreFinish: Boolean = true
        @JvmName("assignLoadMoreFinish") set(value) {
            field = value
            setLoadMoreFinish(value)
        }

    constructor(context: Context?) : super(context) {
        initView(context)
    }

    constructor(context: Context?, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    /**
     * Called from both constructors. Inflating attaches the layout's views to this layout before
     * they are looked up by id.
     */
    private fun initView(context: Context?) {
        View.inflate(context, R.layout.layout_refresh_recyclerview, this)
        header = findViewById(R.id.layout_header)
        header?.setColorSchemeResources(R.color.baseColor)
        recyclerView = findViewById(R.id.recycler_view)
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView?.setAdapter(adapter)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager){
        recyclerView?.layoutManager=layoutManager
    }

    fun setLoadMoreFinish(canLoadMore: Boolean) {
        // A refresh in progress is finished first, so this call ends either kind of load. With
        // true, load-more is enabled again and the no-more-data flag is cleared. With false,
        // loading ends with no more data.
        if (this.isRefreshing())
            finishRefresh()
        if (canLoadMore) {
            finishLoadMore()
            setEnableLoadMore(true)
            setNoMoreData(false)
        } else {
            finishLoadMoreWithNoMoreData()
        }
    }

    fun addPageNumber() {
        pageNumber++
    }

    fun resetPageNumber(pageNo:Int) {
        // Same effect as setPageNumber.
        pageNumber=pageNo
    }


}
