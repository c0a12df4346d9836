/*
 * Loads recommendations through the RecommendTask singleton, which needs no input, and stores the
 * returned list into recommendListBean for the caller.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.SearchRecommendListBean
import kotlin.jvm.internal.Ref

class RecommendLoader(
    val recommendListBean: Ref.ObjectRef<SearchRecommendListBean>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        val task = createFutureTask(RecommendTask)
        recommendListBean.element = task.get()
        return true
    }
}
