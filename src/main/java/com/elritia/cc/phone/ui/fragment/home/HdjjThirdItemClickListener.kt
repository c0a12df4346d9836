/*
 * Opens the third banner item when tapped. A non-empty publishAppUrl takes priority and goes to
 * JumpUtil's detail screen; otherwise the web view opens only if logicSourceId is set.
 */
package com.elritia.cc.phone.ui.fragment.home

import android.text.TextUtils
import android.view.View

import com.elritia.cc.phone.bean.home.home.BannerNewBean
import com.elritia.cc.phone.util.JumpUtil

internal class HdjjThirdItemClickListener(val owner: HdjjBannerItems, val list: List<BannerNewBean>):View.OnClickListener {
    override fun onClick(view: View) {
        // list[2] throws if the list has fewer than three items.
        val resType = list[2].resType
        if (!TextUtils.isEmpty(list[2].publishAppUrl)) {
            JumpUtil.srartResTypeEmptyDetail(owner.fragment.requireContext(), list[2].publishAppUrl)
            return
        }
        list[2].logicSourceId?.let {
            JumpUtil.startWebViewActivity(
                owner.fragment.requireContext(), resType, it,
                list[2].detailId, list[2].categoryId, list[2].topicAppUrl
            )
        }
    }
}
