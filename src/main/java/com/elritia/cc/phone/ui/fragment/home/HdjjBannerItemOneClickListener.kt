package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View
import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

/**
 * Opens banner item `0`: its published app page if it has one, otherwise the
 * web detail view when a logic source id is set.
 */
internal class HdjjBannerItemOneClickListener(
    private val owner: HdjjBannerItemsHost,
    private val list: List<BannerNewBean>,
) : View.OnClickListener {
    /**
     * list must hold at least one item when clicked, or list[0] throws. The fragment's context is
     * reached through owner.owner.owner.
     */
    override fun onClick(v: View?) {
        val resType = list[0].resType
        // A non-empty publishAppUrl wins and returns early. Without it or a logicSourceId, the
        // click opens nothing.
        if (!TextUtils.isEmpty(list[0].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(
                owner.fragment.requireContext(),
                list[0].publishAppUrl,
            )
            return
        }
        list[0].logicSourceId?.let { it1 ->
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(),
                resType,
                it1,
                list[0].detailId,
                list[0].categoryId,
                list[0].topicAppUrl,
            )
        }
    }
}
