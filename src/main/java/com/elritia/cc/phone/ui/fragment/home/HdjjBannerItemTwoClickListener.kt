/*
 * Routes a tap on the banner item at index 1 to a detail screen. The list needs at least two
 * items, because it is read on each click rather than when the listener is built.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

/**
 * @see HdjjBannerItemOneClickListener — same shape, item index `1`.
 */
internal class HdjjBannerItemTwoClickListener(
    private val owner: HdjjBannerItemsHost,
    private val list: List<BannerNewBean>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val resType = list[1].resType
        if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(
                owner.fragment.requireContext(),
                list[1].publishAppUrl,
            )
            return
        }
        // With no logic source id and no published app page, the tap does nothing.
        list[1].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[1].detailId,
                list[1].categoryId,
                list[1].topicAppUrl,
            )
        }
    }
}
