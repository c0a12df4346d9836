/*
 * On invoke, assigns LearnNewTalentBiz.getXcyJshybList() to the shared box, replacing its previous
 * element for the caller that holds it.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class OnFreshDataBdfbLambda(
    private val bdfbListBean: Ref.ObjectRef<Any>
) : () -> Unit {
    override fun invoke() {
        bdfbListBean.element = LearnNewTalentBiz.getXcyJshybList()
    }
}
