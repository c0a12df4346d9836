/*
 * On invoke, assigns LearnNewTalentBiz.getXcyMdysList() to the shared box, replacing its previous
 * element for the caller that holds it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class OnFreshDataMdysLambda(
    private val xcyMdysBean: Ref.ObjectRef<Any>
) : () -> Unit {
    override fun invoke() {
        xcyMdysBean.element = LearnNewTalentBiz.getXcyMdysList()
    }
}
