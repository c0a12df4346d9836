/*
 * Fetches the full category data through AllCategoryTask and stores it in allCategory for the
 * caller. The inputs are the activity's keyword, the typetype element, type and the activity's
 * bigAllCate.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.datesAndResBeanTypes
import kotlin.jvm.internal.Ref

class AllCategoryLoader(
    val activity: SearchOtherNewActivity,
    val typetype: Ref.ObjectRef<String>,
    val type: String,
    val allCategory: Ref.ObjectRef<datesAndResBeanTypes>
) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(AllCategoryTask(this))
        allCategory.element = future.get()
        return true
    }
}
