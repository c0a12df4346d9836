/*
 * Loads category data for the activity's keyword and big category, using a type held in a shared
 * Ref together with a fixed type string, and publishes the result through another Ref.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

/**
 * 分类接口请求
 */
class InitCategoryTask(
    private val activity: SearchNewActivity,
    private val typeRef: Ref.ObjectRef<String>,
    private val type: String,
    private val allCategory: Ref.ObjectRef<datesAndResBeanTypes>
) : () -> Boolean {

    override fun invoke(): Boolean {

        val guolvTask = createFutureTask {
            // typeRef.element is read inside the block, so whatever value the caller set before
            // invoke is the one sent.
            SearchBiz.getSearchCategory(activity.keyword, typeRef.element, type, activity.bigAllCate)
        }

        allCategory.element = guolvTask.get()
        return true
    }
}
