/*
 * Requests one page of Jhy list results for a keyword and passes them back through a Ref.ObjectRef
 * that the caller owns, returning true as the task's outcome.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.JhySearchListBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class JhyListNetWorkTask(
    private val keyword: String,
    private val pageNumber: Int,
    private val resultListBean: Ref.ObjectRef<JhySearchListBean>
) : () -> Boolean {

    override fun invoke(): Boolean {
        //. 请求 Jhy 列表数据
        val resultTask = createFutureTask {
            SearchBiz.getSearchJhyList(keyword, pageNumber)
        }
        // This replaces any earlier page held in the ref.
        resultListBean.element = resultTask.get()
        return true
    }
}
