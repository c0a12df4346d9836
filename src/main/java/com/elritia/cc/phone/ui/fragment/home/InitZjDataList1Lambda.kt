/*
 * When invoked, passes the stored string m to LearnNewTalentBiz.getXcyMdysZjList and writes its
 * result into the shared box, overwriting what was there.
 */
package com.elritia.cc.phone.ui.fragment.home

import com.elritia.cc.phone.biz.home.LearnNewTalentBiz
import kotlin.jvm.internal.Ref

internal class InitZjDataList1Lambda(
    private val xcyMdysBean: Ref.ObjectRef<Any>,
    private val m: String
) : () -> Unit {
    override fun invoke() {
        xcyMdysBean.element = LearnNewTalentBiz.getXcyMdysZjList(m)
    }
}
