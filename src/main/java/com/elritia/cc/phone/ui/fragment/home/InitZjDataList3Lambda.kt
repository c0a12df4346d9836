/*
 * When invoked, passes the stored string m to LearnNewTalentBiz.getXcyMdysZjList and assigns its
 * result to the shared box, replacing the earlier element.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class InitZjDataList3Lambda(
    private val xcyMdysBean: Ref.ObjectRef<Any>,
    private val m: String
) : () -> Unit {
    override fun invoke() {
        xcyMdysBean.element = LearnNewTalentBiz.getXcyMdysZjList(m)
    }
}
