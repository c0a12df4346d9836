/*
 * Requests one page of Gdj list results through SearchBiz and returns them by writing into a
 * Ref.ObjectRef that the caller also holds.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.GdjSearchListBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class GdjListNetWorkTask(
    private val keyword: String,
    private val catId: String,
    private val pageNumber: Int,
    private val resultListBean: Ref.ObjectRef<GdjSearchListBean>
) : () -> Boolean {

    override fun invoke(): Boolean {
        //. 请求 Gdj 列表数据
        val resultTask = createFutureTask {
            SearchBiz.getSearchGdjList(keyword, catId, pageNumber, "", "", "")
        }
        // The caller reads the page from this shared element after invoke returns, and true is
        // returned whatever the request produced.
        resultListBean.element = resultTask.get()
        return true
    }
}
