/*
 * Fetches categories for the activity's keyword through AllCategoryGdjTask and stores them in
 * gdjCategory, a Ref the caller reads after invoke returns.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.GdjFlListBean
import kotlin.jvm.internal.Ref

class AllCategoryGdjLoader(val activity: SearchOtherNewActivity, val gdjCategory: Ref.ObjectRef<GdjFlListBean>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(AllCategoryGdjTask(this))
        // true is returned once get() has handed back a value and it is stored.
        gdjCategory.element = future.get()
        return true
    }
}
