/*
 * Fetches fuzzy-search data using the activity's keyword and keywordKey, and stores the result in
 * a shared Ref.ObjectRef.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.MoHuListSearch
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

class MohuSearchTask(
    private val activity:SearchNewActivity,
    private val resultListBean: Ref.ObjectRef<MoHuListSearch>
) : () -> Boolean {

    override fun invoke(): Boolean {
        //. 请求模糊搜索数据
        val mohuTask = createFutureTask {
            // Both values are read from the activity at invoke time rather than captured at
            // construction.
            SearchBiz.getSearchMohuList(activity.keyword, activity.keywordKey)
        }
        resultListBean.element = mohuTask.get()
        return true
    }
}
