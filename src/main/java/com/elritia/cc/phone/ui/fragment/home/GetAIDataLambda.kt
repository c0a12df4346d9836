/*
 * Calls LearnNewTalentBiz.getAIData() when invoked and stores the result in the caller's shared
 * box, replacing any earlier value.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class GetAIDataLambda(
    private val aiDataBean: Ref.ObjectRef<Any>
) : () -> Unit {
    override fun invoke() {
        aiDataBean.element = LearnNewTalentBiz.getAIData()
    }
}
