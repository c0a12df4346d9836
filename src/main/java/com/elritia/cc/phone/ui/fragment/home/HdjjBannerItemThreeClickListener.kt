/*
 * Routes a tap on the banner item at index 2 to a detail screen, preferring the published app page
 * over the web detail view. The list must hold at least three items, or the tap throws.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

/**
 * @see HdjjBannerItemOneClickListener — same shape, item index `2`.
 */
internal class HdjjBannerItemThreeClickListener(
    private val owner: HdjjBannerItemsHost,
    private val list: List<BannerNewBean>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val resType = list[2].resType
        // TextUtils.isEmpty treats null and empty alike, so either one falls through to the web
        // path.
        if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(
                owner.fragment.requireContext(),
                list[2].publishAppUrl,
            )
            return
        }
        list[2].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[2].detailId,
                list[2].categoryId,
                list[2].topicAppUrl,
            )
        }
    }
}
