/*
 * Fetches one page of list results through GdjListTask and stores it in resultListBean for the
 * caller to read afterwards. keyword, catId and pageNumber are fixed when the loader is built.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.GdjSearchListBean
import kotlin.jvm.internal.Ref

class GdjListLoader(
    val activity: SearchOtherNewActivity,
    val keyword: String,
    val catId: String,
    val pageNumber: Int,
    val resultListBean: Ref.ObjectRef<GdjSearchListBean>
) : () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(GdjListTask(this))
        resultListBean.element = future.get()
        return true
    }
}
