/*
 * Requests one page of search results from the given keyword, keywordKey and year plus the
 * activity's bigAllCate and categoryIds, and writes the response into a Ref.ObjectRef that the
 * caller holds.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class SearchResultTask (
    private val activity: SearchNewActivity,
    private val keyword:String,
    private val pageNumber:Int,
    private val keywordKey:String,
    private val year:String,
    private val resultListBean: Ref.ObjectRef<SearchResultListNewBean>
    ) : () -> Boolean {

    override fun invoke(): Boolean {
        //. 请求搜索结果数据
        val resultTask = createFutureTask {
            // bigAllCate and categoryIds are read from the activity when the block runs, unlike
            // the other values, which are fixed at construction.
            SearchBiz.getSearchResultNewData(keyword, pageNumber, keywordKey,year,activity.bigAllCate,activity.categoryIds,"","","")
        }
        resultListBean.element = resultTask.get()
        return true
    }
}
