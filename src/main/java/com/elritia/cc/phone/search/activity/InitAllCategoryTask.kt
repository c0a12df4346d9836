/*
 * Loads the Gdj category data for the activity's current keyword and stores it in a Ref.ObjectRef
 * that the caller holds.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.GdjFlListBean
import com.elritia.cc.phone.search.biz.SearchBiz
import kotlin.jvm.internal.Ref

/**
 * Gdj 分类接口请求
 */
class InitAllCategoryTask(
    private val activity: SearchNewActivity,
    private val gdjCategory: Ref.ObjectRef<GdjFlListBean>
) : () -> Boolean {

    override fun invoke(): Boolean {

        val gdjGuolvTask = createFutureTask {
            // The keyword is read from the activity when the block runs, not at construction, so
            // it reflects the value at that moment.
            SearchBiz.getSearchGdjCategory(activity.keyword)
        }

        gdjCategory.element = gdjGuolvTask.get()
        return true
    }
}
