/*
 * Handles a tap on the third banner entry (index 2): a non-empty publishAppUrl goes to
 * JumpUtil.srartResTypeEmptyDetail, otherwise JumpUtil.startWebViewActivity gets that entry's
 * resType, logicSourceId, detailId, categoryId and topicAppUrl, using the context of the fragment
 * reached through owner.owner.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjBannerItemClickThird(
    private val owner: HdjjBannerGroupClick,
    private val list: List<BannerNewBean>
) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // A list with fewer than three entries makes list[2] throw IndexOutOfBoundsException on
        // tap.
        val resType = list[2].resType
        if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(
                owner.owner.fragment.requireContext(),
                list[2].publishAppUrl
            )
        } else {
            val logicSourceId = list[2].logicSourceId
            // With no publishAppUrl and a null logicSourceId the tap does nothing.
            if (logicSourceId != null)
                JumpUtil.startWebViewActivity(
                    owner.owner.fragment.requireContext(),
                    resType,
                    logicSourceId,
                    list[2].detailId,
                    list[2].categoryId,
                    list[2].topicAppUrl
                )
        }
    }
}
