/*
 * Runs MohuTask for the activity's keyword and keywordKey and stores the list it yields into
 * resultListBean. The caller reads it there after invoke returns.
 */
package com.elritia.cc.phone.search.activity

import com.welberel.library_base.util.createFutureTask
import com.elritia.cc.phone.search.bean.MoHuListSearch
import kotlin.jvm.internal.Ref

class MohuLoader(val activity: SearchOtherNewActivity, val resultListBean: Ref.ObjectRef<MoHuListSearch>) :
    () -> Boolean {
    override fun invoke(): Boolean {
        val future = createFutureTask(MohuTask(this))
        resultListBean.element = future.get()
        return true
    }

}
