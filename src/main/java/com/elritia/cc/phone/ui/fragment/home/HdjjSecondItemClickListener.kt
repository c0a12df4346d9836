/*
 * Opens the second banner item when tapped. A non-empty publishAppUrl takes priority and goes to
 * JumpUtil's detail screen; otherwise the web view opens only if logicSourceId is set.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View

import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjSecondItemClickListener(val owner: HdjjBannerItems, val list: List<BannerNewBean>):View.OnClickListener {
    override fun onClick(view: View) {
        // list[1] throws if the list has fewer than two items.
        val resType = list[1].resType
        if (!TextUtils.isEmpty(list[1].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[1].publishAppUrl)
            return
        }
        list[1].logicSourceId?.let {
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(), resType, it,
                list[1].detailId, list[1].categoryId, list[1].topicAppUrl
            )
        }
    }
}
