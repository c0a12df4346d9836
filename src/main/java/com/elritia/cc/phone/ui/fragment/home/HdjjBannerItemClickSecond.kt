/*
 * Handles a tap on the second banner entry (index 1): a non-empty publishAppUrl goes to
 * JumpUtil.srartResTypeEmptyDetail, otherwise JumpUtil.startWebViewActivity gets that entry's
 * resType, logicSourceId, detailId, categoryId and topicAppUrl, using the context of the fragment
 * reached through owner.owner.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjBannerItemClickSecond(
    private val owner: HdjjBannerGroupClick,
    private val list: List<BannerNewBean>
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A list with fewer than two entries makes list[1] throw IndexOutOfBoundsException on tap.
        val resType = list[1].resType
        if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(
                owner.owner.fragment.requireContext(),
                list[1].publishAppUrl
            )
        } else {
            val logicSourceId = list[1].logicSourceId
            // With no publishAppUrl and a null logicSourceId the tap does nothing.
            if (logicSourceId != null)
                JumpUtil.startWebViewActivity(
                    owner.owner.fragment.requireContext(),
                    resType,
                    logicSourceId,
                    list[1].detailId,
                    list[1].categoryId,
                    list[1].topicAppUrl
                )
        }
    }
}
