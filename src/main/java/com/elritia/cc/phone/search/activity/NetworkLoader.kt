/*
 * Fetches a page of search results through NetworkTask and stores it in resultListBean. keyword,
 * pageNumber, keywordKey and year are fixed per loader, so requesting another page or year needs a
 * new instance.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.SearchResultListNewBean
import kotlin.jvm.internal.Ref

class NetworkLoader(
    val activity: SearchOtherNewActivity,
    val keyword: String,
    val pageNumber: Int,
    val keywordKey: String,
    val year: String,
    val resultListBean: Ref.ObjectRef<SearchResultListNewBean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val task = createFutureTask(NetworkTask(this))
        resultListBean.element = task.get()
        return true
    }
}
