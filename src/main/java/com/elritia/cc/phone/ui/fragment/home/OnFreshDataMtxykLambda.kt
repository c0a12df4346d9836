/*
 * On each invoke, stores LearnNewTalentBiz.getNewXcyMtxyk() in the shared box, overwriting its
 * previous element so the holding caller sees it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class OnFreshDataMtxykLambda(
    private val xcyMtxykListBean: Ref.ObjectRef<Any>
) : () -> Unit {
    override fun invoke() {
        xcyMtxykListBean.element = LearnNewTalentBiz.getNewXcyMtxyk()
    }
}
