/*
 * Fetches one page of list results for keyword and pageNumber and stores it in resultListBean. It
 * uses an inline anonymous function instead of a separate task class. Unlike most loaders here it
 * takes no activity, so every input is fixed at construction.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.JhySearchListBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class JhyListLoader(
    val keyword: String,
    val pageNumber: Int,
    val resultListBean: Ref.ObjectRef<JhySearchListBean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(object : () -> JhySearchListBean {
            override fun invoke(): JhySearchListBean {
                return SearchBiz.getSearchJhyList(keyword, pageNumber)
            }
        })
        resultListBean.element = future.get()
        return true
    }
}
