/*
 * Fetches related results for the activity's keyword through an inline anonymous function. It
 * writes them into the Ref shared with XgtjResultHandler. The keyword is read when invoke runs,
 * not when the loader is built.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.SearchResultYuyiBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class XgtjLoader(
    val activity: SearchOtherNewActivity,
    val resultListBean: Ref.ObjectRef<SearchResultYuyiBean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(object : () -> SearchResultYuyiBean {
            override fun invoke(): SearchResultYuyiBean {
                return SearchBiz.getSearchXgtjResultData(activity.keyword)
            }
        })
        resultListBean.element = future.get()
        return true
    }
}
